/*
 * Shows a paged list in Compose: LazyInfiniteList asks for a first load on entry, shows errors as
 * toasts, swaps between a caller-supplied placeholder and the list, and asks for more items as the
 * end comes into view. ItemsAddIndicator is a spinner that fades in late, and insertBetweenPairs
 * interleaves computed items into a list. Loading happens only through callbacks: the caller owns
 * the data and reports progress back by passing a new InfiniteListState.
 */
package app.ui.lists

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import kotlinx.coroutines.delay
import mint.dating.R

/**
 * Setting visible in the first effect makes the alpha animate from 0 to 1, waiting 500 ms and then
 * fading over 300 ms. A spinner removed within half a second is never seen.
 */
@Composable
fun ItemsAddIndicator() {
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    val progressAlpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 300, delayMillis = 500),
        label = "ProgressAlpha"
    )
    Box(modifier = Modifier.fillMaxSize().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp).alpha(progressAlpha),
            color = colorResource(R.color.base_color_primary),
            strokeWidth = 4.dp,
            strokeCap = StrokeCap.Round
        )
    }
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun LazyInfiniteList(
    listData: List<Any>,
    state: InfiniteListState,
    onRefresh: (swipe: Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    indicator: @Composable (BoxScope.() -> Unit),
    onSaveScroll: (Int) -> Unit,
    scrollState: LazyListState,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical,
    contentPadding: PaddingValues,
    initialIndex: Int,
    content: LazyListScope.() -> Unit
) {
    val context = LocalContext.current
    val error = state.error
    // Keyed on the error instance, so the same error object toasts once. After showing it,
    // onErrorShowed lets the caller clear the error.
    LaunchedEffect(error) {
        if(error != null) {
            // A null message falls back to the fixed text.
            Toast.makeText(context, error.message ?: "Some error", Toast.LENGTH_LONG).show()
            onErrorShowed.invoke()
        }
    }
    // Runs once each time the list enters composition. false marks a programmatic load, while the
    // pull gesture passes true.
    LaunchedEffect(Unit) {
        onRefresh(false)
    }
    // The remember keys rebuild the derived value only when wasFetching or the listData instance
    // changes; other state fields do not trigger it.
    val isEmptyCheck by remember(state.wasFetching, listData) {
        derivedStateOf { app.ui.lists.IsEmptyCheck(state, listData).invoke() as Boolean }
    }
    AnimatedVisibility(
        visible =isEmptyCheck,
        enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 150, delayMillis = 0)),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            indicator()
        }
    }
    // The list and its pull-to-refresh exist only while the placeholder is hidden, so their
    // remembered state resets whenever the placeholder shows.
    if (isEmptyCheck != true) {
        val refreshing = remember { mutableStateOf(false) }
        // The refresh indicator appears only when refreshing lasts longer than 300 ms
        LaunchedEffect(state.isRefreshing) {
            // Each change of isRefreshing relaunches this effect and cancels a pending delay. A
            // refresh that ends before 300 ms therefore never sets the flag, while a finished
            // refresh clears it at once.
            if (state.isRefreshing) delay(300)
            refreshing.value = state.isRefreshing
        }
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = { onRefresh.invoke(true) }
        )
        Box(
            modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)
        ) {
            // The first visible index is handed to onSaveScroll when this leaves composition or
            // scrollState is replaced.
            DisposableEffect(scrollState) {
                onDispose {
                    onSaveScroll.invoke(scrollState.firstVisibleItemIndex)
                }
            }
            // Runs when any field of the state data class changes or scrollState is replaced, not
            // on each scroll.
            LaunchedEffect(state, scrollState) {
                scrollState.apply {
                    // A nonzero initialIndex always wins: the list jumps there, and onAppend is
                    // not called in that pass.
                    if (initialIndex != 0) {
                        // With an empty list lastIndex is -1, so no jump is made.
                        if (scrollState.firstVisibleItemIndex <= listData.lastIndex) {
                            scrollState.scrollToItem(
                                initialIndex,
                                scrollOffset = 0
                            )
                        }
                    } else if (!state.isAppending
                        && !state.isRefreshing
                        && listData.isNotEmpty()
                        && (scrollState.firstVisibleItemIndex + scrollState.layoutInfo.visibleItemsInfo.size) >= listData.size - 5
                        && !state.endOfPaginationReached
                    ) {
                        // Example: 30 items, first visible 20, 6 visible gives 26 >= 25, so more
                        // items are requested unless a load is running or the end was reached.
                        onAppend.invoke()
                    }
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = scrollState,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                content = content,
            )
            // Placed after the LazyColumn in the same Box, so it draws over the top of the list.
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = LocalThemeColors.current.refreshIndicatorColor
            )
        }
    }
}

/**
 * Returns a new list where the non-null results of [callBack] are inserted before the first item,
 * between every two neighbouring items and after the last item.
 */
fun <T>ArrayList<T>.insertBetweenPairs(callBack: (T?, T?) -> T?): ArrayList<T> {
    val resultList = ArrayList<T>()
    // The leading call passes null as the first argument, and the trailing call passes null as the
    // second. An empty list makes no calls and returns an empty list.
    if (isNotEmpty()) {
        callBack.invoke(null, this.first())?.let { newItem ->
            resultList.add(newItem)
        }
    }
    // Example: [a, b] calls (null, a), (a, b) and (b, null), giving up to five items.
    repeat(this.size) { index ->
        val item = this[index]
        resultList.add(item)
        // The guard keeps this[index + 1] inside the list.
        if (index < size - 1) {
            callBack.invoke(item, this[index + 1])?.let { newItem ->
                resultList.add(newItem)
            }
        }
    }
    if (isNotEmpty()) {
        callBack.invoke(this.last(), null)?.let { newItem ->
            resultList.add(newItem)
        }
    }
    return resultList
}
