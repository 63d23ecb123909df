/*
 * Draws OldDemoContent with the hidden string and the items inside the app theme; ListScreen holds
 * no state.
 */
package app.compose2

import androidx.compose.runtime.Composable
import app.theme.AppThemes
import pc.Marker

class ListScreen : Marker {
    companion object {
        @Composable
        fun showList(hidden: String, items: List<ImmutableListItem>) {
            AppThemes.ApplyAppTheme {
                OldDemoContent(hidden, items = items)
            }
        }
    }
}
