/*
 * Renders one chip per string in items, in list order; an empty list renders nothing.
 */
package app.ui.content

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.ui.chips.ChipRender

@Composable
fun FlowRowScope.ErrorChipsContent(items: ArrayList<String>) {
    for (item in items) {
        ChipRender(item)
    }
}
