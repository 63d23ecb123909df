/*
 * Starts the endless auto-scroll loop in its own coroutine of the given scope, so the caller
 * returns at once and cancelling that scope ends the loop and its page advances.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun PagerAutoScrollLauncher(
    scope: CoroutineScope,
    pagerState: PagerState,
    stage: MutableIntState,
    isPaused: MutableState<Boolean>,
    index: MutableIntState,
    flag: MutableState<Boolean>
){
    scope.launch {
        PagerAutoScrollLoop(
            this,
            pagerState,
            stage,
            index,
            isPaused,
            flag
        )
    }
}
