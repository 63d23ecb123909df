/*
 * Shows a list of filter options in a sheet by passing its items and callbacks on to SheetBody.
 * Content remembers an ApplicationFragment built from 0 and sheetState, and a PhotosFragment that
 * wraps onClose and hideSheet, so recompositions reuse the same objects instead of building new
 * ones.
 */
package app.tabs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.layout.d0_2
import search.filters.SearchChoiceOption
import search.filters.SearchOptionUi

class BottomSheetContent(
    val items: List<SearchChoiceOption>,
    val titleContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
    val bodyContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
    val onSelect: (item: SearchChoiceOption) -> Unit,
    val onConfirm: (SearchChoiceOption) -> Unit,
    val onOpen: () -> Unit,
    val onClose: () -> Unit,
    val sheetState: MutableState<Boolean>,
) : RenderSheetContent {
    @Composable
    override fun d0_2.Content(hideSheet: (() -> Unit) -> Unit) {
        // With no keys, remember keeps the first container for as long as Content stays in
        // composition, so a different sheetState passed in later is not picked up here.
        val container = remember {
            ApplicationFragment(0, sheetState)
        }
        // Keyed on onClose and hideSheet, so the wrapper is rebuilt only when one of these two
        // callbacks changes.
        val callback = remember(onClose, hideSheet) {
            PhotosFragment(
                onClose,
                hideSheet,
            )
        }
        SheetBody(
            items = items,
            container = container,
            titleContent = titleContent,
            bodyContent = bodyContent,
            onSelect = onSelect,
            onConfirm = onConfirm,
            onOpen = onOpen,
            hideSheet = callback,
        )
    }
}
