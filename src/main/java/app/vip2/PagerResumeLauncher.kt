/*
 * Runs the delayed resume scroll in a new coroutine of the given scope, so the caller does not
 * suspend during the 100 ms wait and the animation.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun PagerResumeLauncher(
    scope: CoroutineScope,
    pagerState: PagerState,
    pageCounter: MutableIntState,
    savedIndex: MutableIntState,
    visibleFlag: MutableState<Boolean>
){
    scope.launch {
        PagerResumeDelayCoroutine(pagerState, pageCounter, savedIndex, visibleFlag)
    }
}
