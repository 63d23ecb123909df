package app.vip2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Only requests a page change through index and flag; it never scrolls the pager itself.
 */
fun PagerPageAdvance(
    pagerState: PagerState,
    index: MutableIntState,
    stage: MutableIntState,
    isPaused: MutableState<Boolean>,
    flag: MutableState<Boolean>
){
    var next = pagerState.currentPage + 1
    val pageCount = pagerState.pageCount
    // Wrap around to the first page; without pages the next index is kept as is
    if (pageCount != 0) next = next.mod(pageCount)
    // On page 2 of 3, next is 3 mod 3 = 0, the first page.
    index.intValue = next
    if (isPaused.value) stage.intValue = 0
    // Flipping flag marks a new request even when index keeps its old value.
    flag.value = !flag.value
}
