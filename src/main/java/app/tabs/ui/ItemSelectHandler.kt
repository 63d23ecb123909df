/*
 * Handles a tap on a country row. When disabled, it sets sheetState to true and calls onClick
 * without selecting anything. When enabled, it hands the selection to hideSheet.
 */
package app.tabs.ui

import androidx.compose.runtime.MutableState
import search.filters.SearchCountryOption as SearchCountrySheetRowUi

class ItemSelectHandler(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val hideSheet: (() -> Unit) -> Unit,
    val sheetState: MutableState<Boolean>,
    val onSelect: (SearchCountrySheetRowUi) -> Unit,
) : Function1<SearchCountrySheetRowUi, Unit> {
    override fun invoke(item: SearchCountrySheetRowUi) {
        if (!enabled) {
            sheetState.value = true
            onClick()
        } else {
            // Hides the sheet first, then reports the chosen row.
            hideSheet { onSelect(item) }
        }
    }
}
