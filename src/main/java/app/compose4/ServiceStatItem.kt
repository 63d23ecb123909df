/*
 * Holds one statistic: an integer, its label, and the color for drawing the integer.
 */
package app.compose4

import androidx.compose.ui.graphics.Color

data class ServiceStatItem(
    val value: Int,
    val label: String,
    val valueColor: Color
) {
    override fun toString(): String {
        return "ServiceStatItem(value=$value, label=$label, valueColor=$valueColor)"
    }
}
