/*
 * Holds a flat element's elevation at rest and when pressed.
 */
package app.theme

import androidx.compose.ui.unit.Dp

data class CustomElevation(
    val flatDefault: Dp,
    val flatPressed: Dp
)
