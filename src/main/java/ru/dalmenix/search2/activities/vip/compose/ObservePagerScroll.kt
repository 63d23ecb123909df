/*
 * Reacts to changes in the pager's scrolling and edge flags by passing the shared drag,
 * long-press, counter, target and recompose-key states to onPagerScrollStateChanged, suspending
 * until cancelled.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun observePagerScroll(
    pagerState: PagerState,
    isDraggedState: State<Boolean>,
    isLongPress: MutableState<Boolean>,
    counter: MutableIntState,
    animateToPager: MutableIntState,
    recomposeKey: MutableState<Boolean>,
) {
    // snapshotFlow skips equal consecutive triples, so only a change in one of the three flags
    // triggers the handler.
    snapshotFlow {
        Triple(
            pagerState.isScrollInProgress,
            pagerState.canScrollForward,
            pagerState.canScrollBackward,
        )
    }.collectLatest {
        // collectLatest cancels any still-suspended handler call when a newer triple arrives.
        onPagerScrollStateChanged(
            pagerState = pagerState,
            isDraggedState = isDraggedState,
            isLongPress = isLongPress,
            counter = counter,
            animateToPager = animateToPager,
            recomposeKey = recomposeKey,
        )
    }
}
