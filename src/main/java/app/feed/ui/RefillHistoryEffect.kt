package app.feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.flow.l
import app.photos.ui.SelectedRangeProvider

internal suspend fun refillHistoryEffect(
    listState: LazyListState,
    itemsState: State<List<RefillHistoryItemUi>>,
    onVisibleItemsChangedState: State<(IntRange) -> Unit>,
) {
    // snapshotFlow never completes, so this runs until the calling coroutine is cancelled, passing
    // values through l() first.
    snapshotFlow(SelectedRangeProvider(listState, itemsState, 1))
        .l()
        .collect(VisibilityCollector(onVisibleItemsChangedState))
}
