/*
 * Handles a scroll made while paused on the first page or on an empty pager: marks the user
 * active, restarts the tick count and toggles flag.
 */
package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

fun PagerSnapshotStateHandler(
    pair: Triple<Boolean, Boolean, Boolean>,
    pagerState : PagerState,
    isPaused : MutableState<Boolean>,
    userActive: MutableState<Boolean>,
    stage: MutableIntState,
    index: MutableIntState,
    flag: MutableState<Boolean>
){
    var(progress, curr, pageSize) = pair
    if(progress && isPaused.value  && (!pageSize || !curr)) {
        userActive.value = true
        stage.intValue = 0
        if (!curr) index.intValue = 0
        // pageSize false means the pager had no pages, so this stores that count, normally 0.
        if (!pageSize) index.intValue = pagerState.pageCount

        flag.value = !flag.value

    }
}
