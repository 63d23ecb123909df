/*
 * Fills the lazy list with either ten placeholder rows or the real history items.
 */
package app.feed.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class RefillHistoryListContent(
    private val isEmpty: Boolean,
    private val items: List<RefillHistoryItemUi>,
    private val placeholders: List<Pair<Float, Float>>,
    private val onLinkClick: (RefillHistoryItemUi.ItemLink) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // isEmpty here means placeholders should show. The count of 10 matches the ten pairs
        // RefillHistoryScreen builds, and PlaceholderItem indexes that list directly, so a shorter
        // list would throw.
        if (isEmpty) {
            scope.items(
                count = 10,
                key = { index -> index },
            ) { index ->
                PlaceholderItem(placeholders, index)
            }
        } else {
            // Keys come from item ids, so rows keep their state when items move; duplicate ids
            // would make LazyColumn throw.
            scope.items(
                count = items.size,
                key = ItemIndexMapper(ContextElementMapper(), items),
                contentType = ItemTypeFunction(items),
            ) { index ->
                ItemContentRenderer(items, onLinkClick, index)
            }
        }
    }
}
