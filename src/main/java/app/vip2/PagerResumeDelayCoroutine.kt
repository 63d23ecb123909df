/*
 * Animates the pager to the page in pageCounter after a 100 ms wait, then resets pageCounter to
 * -1, the value meaning no pending page, which only clears visibleFlag.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PagerResumeDelayCoroutine(
    pagerState: PagerState,
    pageCounter: MutableIntState,
    savedIndex: MutableIntState,
    visibleFlag: MutableState<Boolean>
){
    if (pageCounter.intValue == -1) {
        visibleFlag.value = false
        return
    }
    savedIndex.intValue = 0
    delay(100L)
    pagerState.animateScrollToPage(pageCounter.intValue)
    pageCounter.intValue = -1
    visibleFlag.value = false
}
