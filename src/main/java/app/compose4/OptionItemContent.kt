/*
 * Renders the option row for one index: reads its label, compares the index with selectedIndex,
 * and builds a remembered click handler that reports that index to onSelect.
 */
package app.compose4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class OptionItemContent(
    private val items: ArrayList<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        val label = items[index]
        val selected = index == selectedIndex
        // Keyed on onSelect and index, so the handler is rebuilt only when either changes; this
        // keeps OptionItem's onClick, and the toggle lambda remembered from it, stable.
        val onClick = remember(onSelect, index) { IndexClickAction(index, onSelect) }
        OptionItem(label, selected, onClick)
    }
}
