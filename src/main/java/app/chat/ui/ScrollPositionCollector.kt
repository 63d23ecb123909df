/*
 * Receives page numbers and relies on tab index equalling page index to scroll the tab row, so the
 * current tab lands inside the visible range with a neighbour showing.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports the current pager page and keeps the matching tab visible in the tab row.
 */
class ScrollPositionCollector(
    private val onScrolledToGroup: (Int) -> Unit,
    private val listState: LazyListState,
    private val scrollState: State<List<Int>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onScrolledToGroup(value)

        // With no tabs laid out, the page is still reported but nothing scrolls.
        val firstVisibleItemIndex = scrollState.value.firstOrNull() ?: return
        val lastItemIndex = scrollState.value.last()
        val listItemsIndex = listState.firstVisibleItemIndex
        // Example with tabs 2 to 6 visible and the row starting at 2: page 8 gives 8−6+1+2 = 5,
        // page 6 gives 3, page 2 gives 1, page 1 gives 0, and page 4 gives null.
        val targetIndex: Int? = when {
            value < firstVisibleItemIndex -> maxOf(value - 1, 0)
            value > lastItemIndex -> value - lastItemIndex + 1 + listItemsIndex
            value == lastItemIndex -> listItemsIndex + 1
            value == firstVisibleItemIndex && value > 0 -> value - 1
            else -> null
        }

        if (targetIndex != null) {
            listState.animateScrollToItem(targetIndex)
        }
    }
}
