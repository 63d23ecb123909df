/*
 * Picks the row's background and content colours from LocalAppColors. When neither flag is set it
 * returns a pair of nulls.
 */
package app.ui.content2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColors

@Composable
fun surfaceColors(selected: Boolean = false, highlighted: Boolean): Pair<Color?, Color?> {
    // Checked first, so a row that is both selected and highlighted gets the selected colours.
    if (selected) {
        return Pair(LocalAppColors.current.selectedBackground, LocalAppColors.current.selectedContent)
    }
    if (highlighted) {
        return Pair(LocalAppColors.current.highlightBackground, LocalAppColors.current.highlightContent)
    }
    return Pair(null, null)
}
