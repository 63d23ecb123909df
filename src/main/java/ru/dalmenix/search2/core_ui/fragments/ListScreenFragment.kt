/*
 * Provides a base fragment for Compose list screens that shows a plain or paged list, an empty
 * state when there is nothing to show, pull-to-refresh, and native ad rows where the ad config
 * allows them. onCreateView hosts Content(), which subclasses override; from it they call one of
 * the DrawList overloads, which render each row through ListItem. Refresh and append requests go
 * out through the onListRefresh and onCheckAppend hooks. These are triggered by pull-to-refresh,
 * the scroll tracker, and a connectivity listener that is registered in onResume and removed in
 * onPause and onDestroyView. Assigning a new value to lastResume makes every AdItem fetch a fresh
 * ad.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import java.util.Date
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.graphics.ScreenAnnotation
import ru.dalmenix.search2.features.ads.NativeAdsRepository

abstract class ListScreenFragment<T : Any> : PagerFragment(), ComposableFragment {

    /**
     * DrawEmpty forwards each field unchanged to ScreenAnnotation, so the default instance passes
     * nulls for the image, texts and button callback.
     */
    data class EmptyData(
        @DrawableRes val imageId: Int? = null,
        val isRectangleImage: Boolean = true,
        val drawBehindCircle: Boolean = false,
        @StringRes val titleId: Int? = null,
        @StringRes val messageId: Int? = null,
        @StringRes val buttonLabelId: Int? = null,
        val buttonOnClick: (() -> Unit)? = null
    )

    /**
     * When this is null, no ads are drawn, because both DrawList overloads and AdItem check it
     * before rendering anything ad-related.
     */
    protected var adConfig: NativeAdsRepository.AdsListConfig? = null
    /**
     * The plain DrawList replaces this with its remembered state on every composition, so
     * ListStateTracker and the refreshing flag read the same state the LazyColumn scrolls. The
     * paged overload never assigns it.
     */
    protected var listState: LazyListState = LazyListState()
        private set

    /**
     * This is Compose state used as the remember key in AdItem, so each new Date discards every
     * cached ad and fetches again.
     */
    private var lastResume by mutableStateOf<Date?>(null)
    private val ads: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)

    private val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)
    /**
     * On reconnection this asks the subclass to reload, and a loss of connection is ignored.
     */
    private val connectListener = ConnectivityService.OnStateChangeListener { isConnected ->
        if (isConnected) {
            onListRefresh()
        }
    }

    /**
     * Keyed on the first visible index, the effect runs once on first composition and again only
     * when the top item changes. Scrolling within the same top item reports nothing.
     */
    @Composable
    private fun ListStateTracker(
        onFirst: ((index: Int) -> Unit)? = null,
        onLast: ((index: Int) -> Unit)? = null
    ) {
        val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
        LaunchedEffect(firstVisibleIndex) {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.also { onFirst?.invoke(it.index) }
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.also {
                onLast?.invoke(it.index)
                // Request more data once the last visible item is near the end of the list
                if (it.index >= listState.layoutInfo.totalItemsCount - 10) {
                    // With 50 items, any last visible index from 40 up calls this. A list of 10
                    // items or fewer calls it every time the effect runs, and nothing here stops
                    // repeated calls while scrolling near the end.
                    onCheckAppend()
                }
            }
        }
    }

    /**
     * This is a placeholder row that subclasses are expected to override with their own item
     * layout.
     */
    @Composable
    protected open fun ListItem(index: Int, data: T) {
        Text(text = "Position $index", modifier = Modifier.padding(16.dp))
        ListDivider()
    }

    @Composable
    protected open fun DrawEmpty(data: EmptyData) {

        // The vertical scroll lets the annotation and ad still scroll when they are taller than
        // the screen, and it keeps the area scrollable.
        Column(
            modifier = Modifier
                .verticalScroll(state = rememberScrollState())
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScreenAnnotation(
                imageRes = data.imageId,
                fullWidthImage = data.isRectangleImage,
                showCircle = data.drawBehindCircle,
                titleRes = data.titleId,
                textRes = data.messageId,
                buttonTextRes = data.buttonLabelId,
                onButtonClick = data.buttonOnClick,
            )

            Spacer(modifier = Modifier.height(48.dp))
            AdItem(showDivider = false)
        }
    }

    /**
     * remember is per call site, so each ad slot keeps its own fetched ad until lastResume
     * changes. A null result from fetchAd draws nothing, not even the divider.
     */
    @Composable
    protected fun AdItem(showDivider: Boolean = true) {
        adConfig?.also { adConfig ->
            val ad = remember(lastResume) {
                ads.fetchAd(adConfig.type)
            }
            if (ad != null) {
                ad.Draw(adConfig.size, Modifier.fillMaxWidth())
                if (showDivider) {
                    ListDivider()
                }
            }
        }
    }

    /**
     * The empty state appears only when the list is empty and not loading. An empty list that is
     * still loading takes the list branch, so the refresh indicator can show.
     */
    @Composable
    protected fun DrawList(
        items: List<T>,
        isLoading: Boolean,
        isEmpty: Boolean,
        data: EmptyData = EmptyData(),
        onFirst: ((index: Int) -> Unit)? = null,
        onLast: ((index: Int) -> Unit)? = null
    ) {
        if (isEmpty && !isLoading) {
            DrawEmpty(data)
        } else {
            listState = rememberLazyListState()
            // Refreshing is shown only when loading while scrolled to the top. For example, if the
            // user is at index 30 while more data loads, no top spinner appears. Keying on
            // isLoading rebuilds the derived state whenever the flag flips.
            val refreshing by remember(isLoading) {
                derivedStateOf {
                    isLoading && listState.firstVisibleItemIndex == 0
                }
            }

            // A pull gesture calls onListRefresh. The spinner stays visible only as long as the
            // subclass passes isLoading as true.
            val pullRefreshState =
                rememberPullRefreshState(refreshing = refreshing, onRefresh = this::onListRefresh)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pullRefresh(state = pullRefreshState),
                contentAlignment = Alignment.TopStart

            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState,
                ) {
                    // The ad is drawn inside the same lazy item as its row, so the LazyColumn item
                    // count stays equal to items.size and the tracker's threshold counts rows
                    // only.
                    itemsIndexed(items) { index, data: T ->
                        ListItem(index, data)
                        adConfig?.also { adConfig ->
                            if (adConfig.hasPlace(index, items.size)) {
                                AdItem()
                            }
                        }
                    }
                }
                PullRefreshIndicator(
                    refreshing = refreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = MaterialTheme.colors.primary,
                    scale = false
                )
            }
            // The tracker reads listState after it has been replaced above, so it observes this
            // list's scroll position.
            ListStateTracker(onFirst, onLast)
        }
    }

    /**
     * This overload takes its loading and empty status from Paging's load states instead of
     * explicit flags, and lets itemsData.refresh handle pull-to-refresh.
     */
    @Composable
    protected fun DrawList(
        itemsData: LazyPagingItems<T>,
        data: EmptyData = EmptyData(),
    ) {
        val state = itemsData.loadState
        // Each change of the load state reruns this effect, which toasts the first error found
        // among refresh, append and prepend, in that order. A fallback text is used when the error
        // has no message.
        LaunchedEffect(key1 = state, block = {
            val loadState = itemsData.loadState
            listOf(
                loadState.refresh,
                loadState.append,
                loadState.prepend
            ).filterIsInstance<LoadState.Error>()
                .firstOrNull()?.also {
                    Toast.makeText(context, it.error.message ?: "Some error", Toast.LENGTH_LONG)
                        .show()
                }
        })

        // Because of precedence, this is read as (refresh is Loading) == false. So the empty state
        // appears only with zero items and no refresh in progress.
        if (itemsData.itemCount == 0 && itemsData.loadState.refresh is LoadState.Loading == false) {
            DrawEmpty(data)
        } else {
            val refreshing = itemsData.loadState.refresh is LoadState.Loading
            val pullRefreshState =
                rememberPullRefreshState(refreshing = refreshing, onRefresh = itemsData::refresh)
            // This is a local state, so the listState field and ListStateTracker are not used
            // here. Paging triggers further loads itself when itemsData[index] is read.
            val listState = rememberLazyListState()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pullRefresh(state = pullRefreshState),
                contentAlignment = Alignment.TopStart

            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState,
                ) {
                    items(itemsData.itemCount) { index ->
                        val item = itemsData[index]
                        // A null item is a Paging placeholder, so its row is skipped, but an ad
                        // can still be drawn at that index.
                        if (item != null) {
                            ListItem(index, item)
                        }
                        adConfig?.also { adConfig ->
                            if (adConfig.hasPlace(index, itemsData.itemCount)) {
                                AdItem()
                            }
                        }
                    }
                }
                PullRefreshIndicator(
                    refreshing = refreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = MaterialTheme.colors.primary,
                    scale = false
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The fragment-compose content builder returns a ComposeView that hosts whatever Content
        // composes.
        return content {
            Content()
        }
    }

    @Composable
    open fun Content() {

    }

    /**
     * By default this does nothing, so pull-to-refresh and reconnection have no effect until a
     * subclass overrides it.
     */
    protected open fun onListRefresh() {

    }

    /**
     * By default this does nothing. It is called from ListStateTracker whenever the last visible
     * index is within 10 of the end.
     */
    protected open fun onCheckAppend() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here as well as in onPause, so it is not left registered after
        // the view is gone.
        connectivityService.unregisterListener(connectListener)
    }

    override fun onPageCome() {
        super.onPageCome()
        // Becoming the current page refreshes ads in the same way onResume does.
        refreshAds()
    }

    override fun onPause() {
        super.onPause()
        connectivityService.unregisterListener(connectListener)
    }

    override fun onResume() {
        super.onResume()
        // Registration happens here and removal happens in onPause, so reconnection refreshes
        // arrive only while the fragment is resumed.
        connectivityService.registerListener(connectListener)
        refreshAds()
    }

    protected fun refreshAds() {
        // A new Date is always unequal to the previous key, so every AdItem refetches on the next
        // composition.
        lastResume = Date()
    }
}
