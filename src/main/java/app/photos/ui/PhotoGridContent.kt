/*
 * Fills a lazy grid in three sections, in order: an optional header item, the fixed items list,
 * then the paged items from itemProvider. Every cell gets the same selectedId, onItemClick and
 * leading and trailing slots. Keys for both lists come from item.id.
 */
package app.photos.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

/**
 * Because it implements (LazyGridScope) -> Unit, an instance can be passed wherever a lazy grid
 * content lambda is expected.
 */
class PhotoGridContent(
    val showHeader: Boolean,
    val items: List<PhotoGridItem>,
    val itemProvider: LazyPagingItems<PhotoGridItem>,
    val selectedId: Long?,
    val onItemClick: (Long) -> Unit,
    val leadingContent: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGrid: LazyGridScope) {
        if (showHeader) {
            // The header has no key and is emitted only when showHeader is true, so it always
            // comes before every photo cell.
            lazyGrid.item {
                SympathyListItem(selectedId, onItemClick)
            }
        }
        lazyGrid.items(
            items = items,
            key = { item -> item.id },
        ) { item ->
            PhotoGridCell(
                item = item,
                selectedId = selectedId,
                leadingContent = leadingContent,
                trailingContent = trailingContent,
                onItemClick = onItemClick,
            )
        }
        // count is the current number of paged items. Reading itemProvider[index] also signals the
        // paging library to load data near that index, so scrolling drives page loads.
        lazyGrid.items(
            count = itemProvider.itemCount,
            key = itemProvider.itemKey { item -> item.id },
        ) { index ->
            PhotoGridCell(
                item = itemProvider[index],
                selectedId = selectedId,
                leadingContent = leadingContent,
                trailingContent = trailingContent,
                onItemClick = onItemClick,
            )
        }
    }
}
