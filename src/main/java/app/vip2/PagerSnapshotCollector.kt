/*
 * Watches whether the pager is scrolling, is past its first page and has any pages, and hands each
 * new combination to the state handler until its coroutine is cancelled.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun PagerSnapshotCollector(
    pagerState: PagerState,
    isPaused: MutableState<Boolean>,
    userActive: MutableState<Boolean>,
    stage: MutableIntState,
    index: MutableIntState,
    flag: MutableState<Boolean>
){
    snapshotFlow {
        // snapshotFlow emits again only when one of these three values changes.
        Triple(pagerState.isScrollInProgress,
            pagerState.currentPage > 0,
            pagerState.pageCount > 0)
    }.collectLatest { stateHandler ->
        PagerSnapshotStateHandler(
            stateHandler,
            pagerState,
            isPaused,
            userActive,
            stage,
            index,
            flag
        )
    }
}
