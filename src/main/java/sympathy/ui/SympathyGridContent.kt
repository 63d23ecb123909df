/*
 * Fills a LazyGridScope with one item per paged entry, keyed by the entry's id. Every item is
 * drawn by a single SympathyItemRenderer built from this object's fields.
 */
package sympathy.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import ru.dalmenix.search2.data.SympathyData

class SympathyGridContent(
    val fenbefen: LazyPagingItems<SympathyData>,
    val cornerRadius: Float,
    val isEnabled: Boolean,
    val onAction: (SympathyData, Boolean) -> Unit,
    val onLike: MutableState<SympathyData?>,
    val onReject: MutableState<SympathyData?>,
    val onOpen: (SympathyData) -> Unit,
    val onDismiss: () -> Unit,
    val onSelect: (SympathyData) -> Unit,
    val onLoad: ((SympathyData, Boolean) -> Unit)?
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val count = fenbefen.itemCount
        // Entry ids must be unique within the list, because a lazy grid rejects duplicate keys.
        val key = fenbefen.itemKey { it.id }
        val renderer = SympathyItemRenderer(
            fenbefen,
            cornerRadius,
            isEnabled,
            onAction,
            onLike,
            onReject,
            onOpen,
            onDismiss,
            onSelect,
            onLoad
        )

        // One renderer serves every item. with(renderer) is needed because its invoke is an
        // extension on LazyGridItemScope.
        scope.items(count = count, key = key) { index ->
            with(renderer) { invoke(index) }
        }
    }

}
