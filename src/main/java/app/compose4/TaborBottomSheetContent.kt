/*
 * Wraps a titled option list for a bottom sheet. The chosen index reaches onItemSelected only
 * through the callback given to hideSheet.
 */
package app.compose4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.ArrayList

class TaborBottomSheetContent(private val title: String, private val items: ArrayList<String>, private val selectedIndex: Int, private val onItemSelected: (Int) -> Unit) {

    @Composable
    fun ColumnScope.TaborModalBottomSheet(hideSheet: (() -> Unit) -> Unit) {
        // Keyed on hideSheet and onItemSelected, this wrapper is rebuilt only when one of them
        // changes. The title and selectedIndex are passed straight to OptionsSheet.
        val onSelect = remember(hideSheet, onItemSelected) {
            { index: Int -> hideSheet { onItemSelected(index) } }
        }
        OptionsSheet(title, items, selectedIndex, onSelect)
    }
}
