/*
 * Serves as a base fragment for Compose list screens, where subclasses supply rows through
 * ListItem and react to the onListRefresh and loadNextPage hooks. Either DrawList variant draws an
 * empty state when there is nothing to show. Otherwise it draws a pull-to-refresh LazyColumn, with
 * ad rows placed where adSlot allows and a loading row at the end. The plain-list variant stores
 * its scroll state in listState, which ListStateTracker watches to report visible indices and ask
 * for more data. The connectivity listener is registered in onResume and removed in onPause and
 * onDestroyView. Resuming or showing the screen updates refreshTime, which makes AdItem take fresh
 * ad delegates.
 */
package ru.dalmenix.search2.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed

import java.util.Date

import base.BaseFragment

import app.links.ServiceDelegate
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.presentation.ui.components.Divider
import ru.dalmenix.search2.presentation.ui.components.drawEmpty
import ru.dalmenix.search2.presentation.ui.components.drawLoading

@OptIn(ExperimentalMaterialApi::class)
abstract class ListScreenFragment<T> : BaseFragment(), ComposableFragment {

    private val ads by ServiceDelegate(NativeAdsRepository::class.java)
    private val connectivityService by ServiceDelegate(ConnectivityService::class.java)
    /**
     * Only a change to online triggers onListRefresh; going offline does nothing.
     */
    private val connectivityListener: ConnectivityService.OnStateChangeListener =
        ConnectivityService.OnStateChangeListener { isOnline ->
            if (isOnline) {
                onListRefresh()
            }
        }
    /**
     * The plain-list DrawList reassigns this on each composition, so subclasses and
     * ListStateTracker read the state of the list currently on screen; the paging variant never
     * updates it.
     */
    protected var listState: LazyListState = LazyListState()
        private set
    /**
     * Held as Compose state so that changing it invalidates the remember(refreshTime) inside
     * AdItem.
     */
    private var refreshTime: Date? by mutableStateOf(null)
    /**
     * Null means no ads are drawn anywhere, including under the empty state.
     */
    protected var adSlot: NativeAdsRepository.AdsListConfig? = null

    @Composable
    protected open fun DrawList(
        items: List<T>,
        isFetching: Boolean,
        isNoData: Boolean,
        emptyData: EmptyData = EmptyData(),
        onFirstVisibleChanged: ((Int) -> Unit)? = null,
        onLastVisibleChanged: ((Int) -> Unit)? = null,
    ) {
        // The empty view needs both flags; while the first fetch runs with no data, the list
        // branch is drawn instead and shows the top refresh spinner.
        if (isNoData && !isFetching) {
            DrawEmpty(emptyData)
        } else {
            listState = rememberLazyListState()
            // Keyed on isFetching so the derived state is rebuilt when the flag flips, then
            // recomputed as the first visible index changes. If a fetch happens while the list is
            // scrolled down, it shows the bottom loading row rather than the top spinner.
            val isRefreshing by remember(isFetching) {
                derivedStateOf {
                    isFetching && listState.firstVisibleItemIndex == 0
                }
            }
            val refreshState = rememberPullRefreshState(
                refreshing = isRefreshing,
                onRefresh = { onListRefresh() },
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .pullRefresh(refreshState)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    itemsIndexed(items) { index, item ->
                        ListItem(index, item)
                        // hasPlace receives the row index and list size; an ad is drawn inside the
                        // same lazy item, right after the row it follows.
                        if (adSlot?.hasPlace(index, items.size) == true) {
                            AdItem()
                        }
                    }
                    if (isFetching && !isRefreshing) {
                        item {
                            drawLoading()
                        }
                    }
                }
                PullRefreshIndicator(
                    isRefreshing,
                    refreshState,
                    Modifier.align(Alignment.TopCenter),
                    contentColor = MaterialTheme.colors.primary
                )
            }
            // Placed after the list so that it reads the listState assigned above.
            ListStateTracker(
                onFirst = onFirstVisibleChanged,
                onLast = onLastVisibleChanged,
            )
        }
    }

    protected open fun onListRefresh() {
    }

    @Composable
    protected open fun DrawList(
        itemsData: LazyPagingItems<T>,
        emptyData: EmptyData = EmptyData(),
    ) {
        // Restarts whenever loadState changes and shows one toast for the first error found,
        // checked in the order refresh, append, prepend, with a fixed fallback text when the error
        // has no message.
        LaunchedEffect(itemsData.loadState) {
            val loadState = itemsData.loadState
            val error = when {
                loadState.refresh is LoadState.Error -> loadState.refresh as? LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as? LoadState.Error
                loadState.prepend is LoadState.Error -> loadState.prepend as? LoadState.Error
                else -> null
            }

            if (error != null) {
                Toast.makeText(context, error.error.message ?: "Some error", Toast.LENGTH_LONG)
                    .show()
            }
        }

        // With zero items after a failed refresh, this shows the empty view while the effect above
        // shows the error toast.
        if (itemsData.itemCount == 0 && itemsData.loadState.refresh !is LoadState.Loading) {
            DrawEmpty(emptyData)
        } else {
            // Pulling calls the paging refresh directly, not onListRefresh.
            val refreshing = itemsData.loadState.refresh is LoadState.Loading
            val refreshState = rememberPullRefreshState(
                refreshing,
                { itemsData.refresh() }
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .pullRefresh(refreshState)
            ) {
                // Uses its own remembered state, so ListStateTracker and loadNextPage are not
                // driven here; paging loads further pages itself.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = rememberLazyListState()
                ) {
                    itemsIndexed(itemsData) { index, item ->
                        item?.let { ListItem(index, it) }
                        if (adSlot?.hasPlace(index, itemsData.itemCount) == true) {
                            AdItem()
                        }
                    }
                    if (itemsData.loadState.append is LoadState.Loading) {
                        item {
                            drawLoading()
                        }
                    }
                }
                PullRefreshIndicator(
                    refreshing,
                    refreshState,
                    Modifier.align(Alignment.TopCenter),
                    contentColor = MaterialTheme.colors.primary
                )
            }
        }
    }

    @Composable
    private fun ListStateTracker(
        onFirst: ((Int) -> Unit)? = null,
        onLast: ((Int) -> Unit)? = null
    ) {
        // Derived so the effect below restarts only when the first visible index changes, not on
        // every pixel of scrolling.
        val index by remember { derivedStateOf { listState.firstVisibleItemIndex } }
        LaunchedEffect(index) {
            // Indices come from the LazyColumn, so the trailing loading row counts as an item too.
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index?.let {
                onFirst?.invoke(it)
            }
            // With 50 items in total and the last visible index at 40, 40 >= 40 calls
            // loadNextPage; this check runs again each time the first index changes, so near the
            // end it can fire more than once.
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let {
                onLast?.invoke(it)
                // Request more data once the last visible item is close to the end of the list.
                if (it >= listState.layoutInfo.totalItemsCount - 10) loadNextPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        connectivityService.unregisterListener(connectivityListener)
    }

    /**
     * Keeps the listener active only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        connectivityService.unregisterListener(connectivityListener)
    }

    override fun onResume() {
        super.onResume()
        connectivityService.registerListener(connectivityListener)
        // Marking the refresh on resume gives ad slots new delegates when the user returns.
        markRefreshed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        // The view comes from onCreateComposeView, built with the fragment's own context.
        return onCreateComposeView(requireContext())
    }

    /**
     * Default does nothing; subclasses that page their data override it.
     */
    protected open fun loadNextPage() {
    }

    protected fun markRefreshed() {
        refreshTime = Date()
    }

    @Composable
    protected open fun ListItem(index: Int, data: T) {
        Text("Position $index", Modifier.padding(16.dp))
        Divider()
    }

    @Composable
    protected open fun DrawEmpty(data: EmptyData) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            drawEmpty(
                data.imageId,
                data.titleId,
                data.messageId,
                data.drawBehindCircle,
                data.messageOnClick
            )
            Spacer(modifier = Modifier.size(48.dp))
            // Shows the ad below the empty message without a divider.
            AdItem(false)
        }
    }

    @Composable
    protected open fun AdItem(hasDivider: Boolean = true) {
        // Nothing is drawn when no slot is set, or when fetchAd returns null.
        adSlot?.let { slot ->
            // A new ad delegate is taken each time the screen is refreshed.
            val delegate = remember(refreshTime) { ads.fetchAd(slot.type) }
            delegate?.let {
                it.Draw(slot.size, Modifier.fillMaxWidth())
                if (hasDivider) {
                    Divider()
                }
            }
        }
    }

    /**
     * Each field is passed to drawEmpty unchanged; null ids are left for drawEmpty to handle.
     */
    data class EmptyData(
        val imageId: Int? = null,
        val titleId: Int? = null,
        val messageId: Int? = null,
        val drawBehindCircle: Boolean = true,
        val messageOnClick: ((value: String) -> Unit)? = null
    )

    override fun onScreenShown() {
        super.onScreenShown()
        /**
         * Showing the screen also refreshes ads, the same as onResume.
         */
        markRefreshed()
    }
}
