/*
 * Counts half-second ticks in stage; after 14 ticks while unpaused it resets the count and
 * launches a page advance, about every seven seconds.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PagerAutoScrollLoop(
    scope: CoroutineScope,
    pagerState: PagerState,
    stage: MutableIntState,
    index: MutableIntState,
    isPaused: MutableState<Boolean>,
    flag: MutableState<Boolean>
){
    stage.intValue = 0
    delay(500)
    while (true) {
        stage.intValue += 1
        // Ticks keep counting while paused, so once the pause clears after 14 or more ticks, the
        // page advances on the next tick.
        if (!isPaused.value && stage.intValue >= 14) {
            stage.intValue = 0
            scope.launch {
                PagerPageAdvance(pagerState, index, stage, isPaused, flag)
            }
        }
        delay(500)
    }
}
