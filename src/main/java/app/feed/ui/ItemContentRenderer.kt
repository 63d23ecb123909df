/*
 * Renders the history row at index with no extra modifier, passing link clicks through to
 * onLinkClick.
 */
package app.feed.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ItemContentRenderer(
    items: List<RefillHistoryItemUi>,
    onLinkClick: (RefillHistoryItemUi.ItemLink) -> Unit,
    index: Int,
) {
    refillHistoryItem(
        item = items[index],
        onLinkClick = onLinkClick,
        modifier = null
    )
}
