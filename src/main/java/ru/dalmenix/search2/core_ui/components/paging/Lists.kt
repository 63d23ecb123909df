/*
 * Provides Compose list building blocks: a delayed-fade append spinner, a scroll-driven list that
 * asks its caller to refresh or append, a wrapper around Paging's LazyPagingItems, and a
 * separator-insertion helper. LazyInfiniteList owns no data; it reads flags from InfiniteListState
 * and reports events back through callbacks. Those events are first-show refresh, near-end append,
 * error shown and scroll position on disposal. Both lists raise errors as a Toast. They show the
 * pull-to-refresh spinner only after a short delay, so fast loads never flash it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components.paging

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.dalmenix.search.R

@Composable
fun ItemsAddIndicator() {
    // Starts false and flips to true right after the first composition, giving animateFloatAsState
    // a target change to animate. With delay 500 and duration 300, the spinner stays invisible for
    // 500 ms and is fully opaque at 800 ms, so brief appends never show it.
    val isProgressVisible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        isProgressVisible.value = true
    }

    val alphaVal = animateFloatAsState(
        targetValue = if (isProgressVisible.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 500,
        ),
        label = "ProgressAlpha",
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .alpha(alphaVal.value),
            color = colorResource(id = R.color.base_color_primary),
            strokeWidth = 4.dp,
            strokeCap = StrokeCap.Round
        )
    }
}

@Composable
fun <T: Any> LazyInfiniteList(
    listData: List<T>,
    state: InfiniteListState,
    onRefresh: (isSwipe: Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    emptyContent: @Composable BoxScope.() -> Unit,
    onSaveScroll: (index: Pair<Int, Int>) -> Unit,
    lazyListState: LazyListState = rememberLazyListState(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    prefetchDistance: Int = 10,
    content: LazyListScope.() -> Unit,
) {
    val context = LocalContext.current

    // Keyed on the error value, so the effect reruns only when a different error arrives.
    // onErrorShowed is called after the Toast so the caller can clear the error.
    LaunchedEffect(state.error) {
        val currentError = state.error
        if (currentError != null) {
            val error = currentError.message ?: "Some error"
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
            onErrorShowed()
        }
    }

    // The Unit key runs this once each time the list enters composition; false tells the caller
    // this refresh was not a swipe.
    LaunchedEffect(Unit) {
        onRefresh(false)
    }

    // The empty content requires wasFetching, so an empty list before any fetch has finished shows
    // neither the empty content nor the list body.
    val showEmpty = remember(listData, state.wasFetching) {
        derivedStateOf { state.wasFetching && listData.isEmpty() }
    }

    AnimatedVisibility(
        visible = showEmpty.value,
        enter = fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 150)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            emptyContent()
        }
    }

    // Content and empty states are exclusive. Switching to empty removes this subtree, which
    // triggers the DisposableEffect below and saves the scroll position.
    if (!showEmpty.value) {
        // Show the refresh indicator only after a short delay
        val isDelayed = remember { mutableStateOf(false) }
        // When refreshing becomes true the effect waits 300 ms before showing the spinner. If
        // refreshing turns false sooner, the key change cancels the wait, so isDelayed never
        // becomes true.
        LaunchedEffect(state.isRefreshing) {
            val refreshing = state.isRefreshing
            if (refreshing) {
                delay(300)
            }
            isDelayed.value = refreshing
        }

        // A swipe calls onRefresh(true), while the indicator state follows the delayed flag rather
        // than state.isRefreshing.
        val pullRefreshState = rememberPullRefreshState(isDelayed.value, onRefresh = { onRefresh(true) })

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // On disposal hands back the first visible item index and its pixel offset, for
            // example (12, 40), so the caller can restore the position later.
            DisposableEffect(lazyListState) {
                onDispose {
                    onSaveScroll(lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset)
                }
            }

            // Each distinct last-visible index is checked once. With 50 items and prefetchDistance
            // 10, onAppend fires once the last visible index reaches 40, unless an append or
            // refresh is running or the end is reached. An empty layout maps to index 0, and the
            // isNotEmpty check blocks appends for an empty list.
            LaunchedEffect(state, lazyListState) {
                snapshotFlow { lazyListState.layoutInfo }
                    .map { layoutInfo ->
                        layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    }
                    .distinctUntilChanged()
                    .collect { lastIndex ->
                        if (
                            listData.isNotEmpty() &&
                            lastIndex >= (listData.size - prefetchDistance) &&
                            !state.isAppending &&
                            !state.endOfPaginationReached &&
                            !state.isRefreshing
                        ) {
                            onAppend()
                        }
                    }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                content = content
            )

            PullRefreshIndicator(
                refreshing = isDelayed.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.colors.primary,
                scale = false
            )
        }
    }
}

@Composable
fun <T: Any> LazyPagingItemsList(
    itemsData: LazyPagingItems<T>,
    emptyContent: @Composable BoxScope.() -> Unit,
    listContent: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current

    val isRefreshing = remember { mutableStateOf(false) }

    // Error precedence is refresh, then append, then prepend, so only one Toast is shown per
    // loadState change. The refreshing flag uses the same cancellable delay as LazyInfiniteList,
    // here 250 ms.
    LaunchedEffect(itemsData.loadState) {
        val errorState = itemsData.loadState.refresh as? LoadState.Error
                ?: itemsData.loadState.append as? LoadState.Error
                ?: itemsData.loadState.prepend as? LoadState.Error
        if (errorState != null) {
            val error = errorState.error.message ?: "Some error"
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }

        val currentRefreshing = itemsData.loadState.refresh is LoadState.Loading
        if (currentRefreshing) {
            delay(250)
        }
        isRefreshing.value = currentRefreshing
    }

    // The list is kept while items exist or the refresh is still loading. The empty content
    // appears only once a refresh has finished with zero items, for example after an empty or
    // failed first load.
    if (itemsData.itemCount != 0 || itemsData.loadState.refresh is LoadState.Loading) {
        // A swipe goes straight to itemsData.refresh; the resulting loadState change drives
        // isRefreshing through the effect above.
        val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh = itemsData::refresh)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // listContent is expected to lay out the items itself; this Box only adds
            // pull-to-refresh and the indicator on top.
            listContent()

            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.colors.primary,
                scale = false
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            emptyContent()
        }
    }
}

/**
 * Calls the generator for the head, each adjacent pair and the tail, and skips null results. For
 * [a, b] the output is gen(null, a), a, gen(a, b), b, gen(b, null). An empty list returns an empty
 * result without calling the generator. T: R lets the original items sit in the same List<R> as
 * the separators.
 */
fun <T: R, R> List<T>.insertSeparators(generator: (T?, T?) -> R?): List<R> {
    return mutableListOf<R>().apply {
        if (this@insertSeparators.isNotEmpty()) generator(null, this@insertSeparators[0])?.also { add(it) }
        for (i in this@insertSeparators.indices) {
            val before = this@insertSeparators[i]
            add(before)
            if (i < this@insertSeparators.size - 1) generator(before, this@insertSeparators[i + 1])?.also { add(it) }
        }
        if (this@insertSeparators.isNotEmpty()) generator(this@insertSeparators.last(), null)?.also { add(it) }
    }
}
