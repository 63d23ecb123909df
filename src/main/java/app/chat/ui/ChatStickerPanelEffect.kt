/*
 * Turns the pager's current page into a flow that emits whenever the page changes and hands each
 * value to a ScrollPositionCollector; the call suspends until its coroutine is cancelled.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun chatStickerPanelEffect(
    pagerState: PagerState,
    onScrolledToGroup: (Int) -> Unit,
    listState: LazyListState,
    scrollState: State<List<Int>>,
) {
    snapshotFlow { pagerState.currentPage }
        .collect(ScrollPositionCollector(onScrolledToGroup, listState, scrollState))
}
