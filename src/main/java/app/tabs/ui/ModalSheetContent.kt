/*
 * Shows the rows of a country sheet through CountryRowsList and gives it an ItemSelectHandler as
 * the click handler for each row.
 */
package app.tabs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.layout.d0_2
import search.filters.CountrySheet

class ModalSheetContent(
    val state: CountrySheet,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val onSelect: (SearchCountrySheetRowUi) -> Unit,
    val sheetState: MutableState<Boolean>,
) : RenderSheetContent {
    @Composable
    override fun d0_2.Content(hideSheet: (() -> Unit) -> Unit) {
        CountryRowsList(
            state = state,
            onItemClick = remember(enabled, onClick, hideSheet, onSelect) {
                ItemSelectHandler(
                    enabled = enabled,
                    onClick = onClick,
                    hideSheet = hideSheet,
                    sheetState = sheetState,
                    onSelect = onSelect,
                )
            },
        )
    }
}
