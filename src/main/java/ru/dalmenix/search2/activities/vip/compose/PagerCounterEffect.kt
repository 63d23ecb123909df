/*
 * Auto-advances a pager: a coroutine launched in the caller's scope ticks a shared counter every
 * 500 ms and, after ten ticks without a long press, publishes the next page index and flips
 * recomposeKey.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PagerCounterEffect(
    private val counter: MutableIntState,
    private val isLongPress: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val animateToPager: MutableIntState,
    private val recomposeKey: MutableState<Boolean>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            counter.intValue = 0
            // Runs until the scope is cancelled; delay() throws on cancellation
            while (true) {
                delay(500)
                counter.intValue += 1

                // Ten 500 ms ticks give a 5 s interval; ticks still count during a long press, so
                // after release the page advances on the next tick.
                if (isLongPress.value.not() && counter.intValue >= 10) {
                    counter.intValue = 0
                    launch {
                        animateToPager.intValue = (pagerState.currentPage + 1).floorMod(pagerState.pageCount)
                        if (isLongPress.value) counter.intValue = 0
                        // Toggling forces a state change even when animateToPager receives the
                        // same value it already held.
                        recomposeKey.value = !recomposeKey.value
                    }
                }
            }
        }
    }

}
