/*
 * Scrolls the pager to the page in animateToPager after a 100 ms pause, first resetting counter; a
 * -1 target skips scrolling, and both paths clear isLongPress.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun animatePagerToTarget(
    pagerState: PagerState,
    animateToPager: MutableIntState,
    counter: MutableIntState,
    isLongPress: MutableState<Boolean>,
) {
    // -1 means there is no target page to animate to
    if (animateToPager.intValue == -1) {
        isLongPress.value = false
        return
    }
    counter.intValue = 0
    delay(100L)
    pagerState.animateScrollToPage(animateToPager.intValue)
    // Reached only once the scroll completes, so a cancelled call leaves the target pending.
    animateToPager.intValue = -1
    isLongPress.value = false
}
