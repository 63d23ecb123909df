package app.feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun refillHistoryEffect(
    listState: LazyListState,
    itemsState: State<List<RefillHistoryItemUi>>,
    onVisibleItemsChangedState: State<(IntRange) -> Unit>,
) {
    // snapshotFlow never completes, so this runs until the calling coroutine is cancelled. It
    // reads the visible rows' range with the items they show; a pair equal to the last one is
    // not passed on.
    snapshotFlow {
        val visible = listState.layoutInfo.visibleItemsInfo
        val range = if (visible.isEmpty()) IntRange.EMPTY else visible.first().index..visible.last().index
        range to itemsState.value
    }
        .distinctUntilChanged()
        .collect(VisibilityCollector(onVisibleItemsChangedState))
}
