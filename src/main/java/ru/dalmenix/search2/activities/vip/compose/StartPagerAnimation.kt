/*
 * Launches animatePagerToTarget in a new coroutine of the receiver scope and returns without
 * waiting, letting non-suspending code start the pager scroll.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal fun CoroutineScope.startPagerAnimation(
    pagerState: PagerState,
    animateToPager: MutableIntState,
    counter: MutableIntState,
    isLongPress: MutableState<Boolean>,
) {
    // The launched Job is not returned; cancellation comes through the receiver scope.
    launch {
        animatePagerToTarget(
            pagerState = pagerState,
            animateToPager = animateToPager,
            counter = counter,
            isLongPress = isLongPress,
        )
    }
}
