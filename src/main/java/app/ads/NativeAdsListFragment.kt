/*
 * Base fragment for list screens that carry native ads. It builds a Compose view whose content
 * subclasses supply through renderPlaceholder, usually by calling listComposable for plain lists
 * or pagingListComposable for Paging data; each falls back to emptyState. Ads come from
 * NativeAdsRepository through rememberAdItem and are configured by navItem. listComposable places
 * an ad after rows that navItem.hasPlace accepts, and emptyState shows one under its message. The
 * ad is fetched again whenever lastRefreshDate changes, which onResume and onPageShown set.
 * networkState starts from ConnectivityService's current answer and gates the empty-state button,
 * while connectivityListener is registered in onResume and removed in onPause and onDestroyView.
 */
package app.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.compose.composeView
import app.theme.ApplyAppTheme
import app.compose.state.drawHalfDivider
import app.links.ServiceDelegate
import app.listitem.ButtonOptions
import app.listitem.ListItemContent
import app.pager.PageVisibilityListener
import app.theme.LocalAppColors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.features.ads.NativeAdDelegate
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import java.util.Date
import ru.dalmenix.search2.core_ui.theme.MainTheme

@OptIn(ExperimentalMaterialApi::class)
abstract class NativeAdsListFragment<T : Any> : PageVisibilityListener(), CallHistoryDaoListener {

    /**
     * Resolved through ServiceDelegate and used only by rememberAdItem to fetch an ad of navItem's
     * type.
     */
    private val ads: NativeAdsRepository by ServiceDelegate(NativeAdsRepository::class.java)
    /**
     * Null means no ads: rememberAdItem returns null and hasPlace is never asked. When set, its
     * size and type pick the ad, and hasPlace(index, count) picks the rows an ad follows.
     */
    protected var navItem: NativeAdsRepository.AdsListConfig? = null

    /**
     * Called by the pull-to-refresh gesture in listComposable; pagingListComposable refreshes its
     * paging data directly instead.
     */
    open fun onListRefresh() {}
    /**
     * Called from pagingListComposable on each load-state change while refresh is NotLoading, so
     * it can run more than once per load.
     */
    open fun onLoadFinished() {}

    /** Called when the last row of listComposable is shown, so the next page can be requested. */
    open fun onLoadStarted() {}

    /**
     * Pairs a fetched ad with the size it is drawn at; built by rememberAdItem.
     */
    data class AdItemData(
        val ad: NativeAdDelegate,
        val size: NativeAdsRepository.SizeType,
    )

    /**
     * Final, so subclasses shape the screen only through renderPlaceholder and the list helpers.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // In the app's themes, whose images give the rows' avatar placeholders
        return composeView {
            MainTheme {
                ApplyAppTheme {
                    renderPlaceholder()
                }
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Both onPause and onDestroyView unregister the listener, and onResume adds it back.
        connectivityService.unregisterListener(connectivityListener)
    }

    final override fun onPause() {
        super.onPause()
        connectivityService.unregisterListener(connectivityListener)
    }

    final override fun onResume() {
        super.onResume()
        // Stamping a new refresh date on every resume also makes rememberAdItem fetch a fresh ad.
        connectivityService.registerListener(connectivityListener)
        updateLastRefresh()
    }

    @Composable
    open fun listItem(
        index: Int,
        data: T,
    ) {
        // The default row is just its position and a divider; subclasses override it to draw their
        // data.
        Text(
            "Position $index",
            Modifier.padding(16.dp),
        )
        drawHalfDivider()
    }

    /**
     * Showing this page in the pager counts as a refresh, so the ad is fetched again.
     */
    override fun onPageShown() {
        updateLastRefresh()
    }

    @Composable
    fun adContent(
        showDivider: Boolean = true,
    ) {
        // Null when navItem is unset or the repository returned no ad; in that case nothing is
        // drawn.
        val adItem = rememberAdItem()
        if (adItem != null) {
            adItemContent(adItem, showDivider = showDivider)
        }
    }

    /** The screen's content; subclasses draw their list here, usually through listComposable. */
    @Composable
    open fun renderPlaceholder() {}

    @Composable
    fun adItemContent(
        item: AdItemData,
        modifier: Modifier = Modifier.fillMaxWidth(),
        showDivider: Boolean,
    ) {
        // showDivider is false when the ad sits under the empty state, where no row follows.
        item.ad.Draw(item.size, modifier)
        if (showDivider) {
            drawHalfDivider()
        }
    }

    @Composable
    open fun emptyState(
        data: EmptyData,
    ) {
        // Collected as state so the button's enabled flag recomposes when networkState changes.
        val networkAvailable = networkAvailability.collectAsState()
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ListItemContent(
                modifier = Modifier.padding(horizontal = 16.dp),
                iconRes = data.imageId,
                title = data.titleId?.let {
                    stringResource(it)
                },
                subtitle = data.messageId?.let {
                    stringResource(it)
                },
                firstButton = data.buttonLabelId?.let {
                    // Both must hold: with network false and buttonEnabled true, the button is
                    // disabled. Without a buttonLabelId, no button is shown.
                    val enabled: Boolean = networkAvailable.value && data.buttonEnabled
                    ButtonOptions(
                        text = stringResource(it),
                        enabled = enabled,
                    )
                },
                onFirstButtonClick = data.buttonOnClick,
            )
            // The ad sits below the message after a fixed gap and has no divider.
            Spacer(Modifier.height(48.dp))
            adContent(showDivider = false)
        }
    }

    @Composable
    fun listComposable(
        items: List<T>,
        isLoading: Boolean,
        isSuccess: Boolean,
        emptyData: EmptyData = EmptyData(),
        onFirstVisibleItemChanged: ((Int) -> Unit)? = null,
    ) {
        if (isSuccess && !isLoading) {
            emptyState(data = emptyData)
        } else {
            // Stored in the field rather than a local because listScrollEffect reads that field to
            // report scrolling.
            listState = rememberLazyListState()
            // Rebuilt when isLoading changes. The spinner shows only while loading with the list
            // at its top; for example, loading with the first visible index at 5 gives false.
            val refreshingState = remember(isLoading) {
                derivedStateOf { isLoading && listState.firstVisibleItemIndex == 0 }
            }
            val pullRefreshState =
                rememberPullRefreshState(refreshingState.value, ::onListRefresh)
            Box(
                Modifier
                    .fillMaxWidth()
                    .pullRefresh(pullRefreshState)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    itemsIndexed(items) { i, item ->
                        listItem(i, item)
                        // navItem decides after which rows an ad follows.
                        if (navItem?.hasPlace(i, items.size) == true) {
                            adContent()
                        }
                        // Keyed on the size, so each newly reached end asks once.
                        if (i == items.lastIndex) {
                            LaunchedEffect(items.size) { onLoadStarted() }
                        }
                    }
                }
                PullRefreshIndicator(
                    refreshingState.value,
                    pullRefreshState,
                    Modifier
                        .align(Alignment.TopCenter),
                    contentColor = LocalAppColors.current.accent
                )
            }
            // Runs after listState is assigned above, so it tracks this list's state.
            listScrollEffect(onFirstVisibleItemChanged)
        }
    }

    @Composable
    fun pagingListComposable(
        itemsData: LazyPagingItems<T>,
        emptyData: EmptyData,
    ) {
        // Restarts on every load-state change, including append and prepend, not only on refresh.
        LaunchedEffect(itemsData.loadState) {
            if (itemsData.loadState.refresh is LoadState.NotLoading) {
                onLoadFinished()
            }
        }
        // A refresh error with no items also lands here, because only Loading is excluded.
        if (itemsData.itemCount == 0 && itemsData.loadState.refresh !is LoadState.Loading) {
            emptyState(
                data = emptyData,
            )
        } else {
            val refreshingState =
                itemsData.loadState.refresh is LoadState.Loading
            val pullRefreshState =
                rememberPullRefreshState(refreshingState, itemsData::refresh)
            Box(
                Modifier
                    .fillMaxWidth()
                    .pullRefresh(pullRefreshState)
            ) {
                // Kept local, so the listState field and listScrollEffect are not involved; paged
                // rows also get no ads inserted.
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Indexing tells Paging which rows are in view. Null entries, such as unloaded
                    // placeholders, draw nothing.
                    items(itemsData.itemCount) { index ->
                        itemsData[index]?.let { item ->
                            listItem(
                                index,
                                item
                            )
                        }
                    }
                }
                PullRefreshIndicator(
                    refreshingState,
                    pullRefreshState,
                    Modifier
                        .align(Alignment.TopCenter),
                    contentColor = LocalAppColors.current.accent
                )
            }
        }
    }

    // Reports the first visible list item each time it changes.
    @Composable
    fun listScrollEffect(onFirstVisibleItemChanged: ((Int) -> Unit)?) {
        // Reads the listState field on each evaluation, so it follows whichever state
        // listComposable stored last.
        val firstVisibleItemIndex = remember {
            derivedStateOf { listState.firstVisibleItemIndex }
        }
        // Keyed on the index, so it also fires on the first composition with the starting index
        // and then reports each new index as the list scrolls.
        LaunchedEffect(firstVisibleItemIndex.value) {
            onFirstVisibleItemChanged?.invoke(listState.firstVisibleItemIndex)
        }
    }

    private val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)
    /**
     * Declared after connectivityService because its initializer reads that delegate during
     * construction. Moving it above would read the delegate before it exists.
     */
    val networkState = MutableStateFlow(false).apply {
        value = connectivityService.isNetworkConnectionAvailable()
    }
    private val networkAvailability =
        networkState.asStateFlow()
    /**
     * Created once per fragment, so the same instance is passed to both register and unregister.
     */
    private val connectivityListener = ConnectivityListener(this)
    /**
     * Starts at index 0 with offset 0, and listComposable overwrites it on each composition.
     */
    private var listState = LazyListState(0, 0)

    fun updateLastRefresh() {
        val date = Date()
        // Writing this Compose state changes the key of rememberAdItem's remember, which triggers
        // a new fetch.
        lastRefreshDate.value = date
    }

    /**
     * Null until the first updateLastRefresh, so the first composition fetches with a null key.
     */
    private val lastRefreshDate = mutableStateOf<Date?>(null)

    // The ad is requested again whenever the last refresh date changes.
    @Composable
    fun rememberAdItem(): AdItemData? {
        val nav = navItem ?: return null
        val adSize = nav.size
        // Keyed only on the refresh date, so recompositions reuse the fetched ad; a change of
        // navItem type alone does not trigger a new fetch.
        val ad = remember(lastRefreshDate.value) {
            ads.fetchAd(nav.type)
        }
        // Keyed on both the ad and the size, so the same AdItemData instance is returned until
        // either changes. A null ad gives null.
        return remember(ad, adSize) {
            if (ad != null) {
                AdItemData(
                    ad = ad,
                    size = adSize,
                )
            } else {
                null
            }
        }
    }

    /**
     * Each null resource id leaves that part of the empty state out, and buttonOnClick runs when
     * the button is pressed.
     */
    data class EmptyData(
        val imageId: Int? = null,
        val isRectangleImage: Boolean = true,
        val drawBehindCircle: Boolean = false,
        val titleId: Int? = null,
        val messageId: Int? = null,
        val buttonLabelId: Int? = null,
        val buttonEnabled: Boolean = true,
        val buttonOnClick: (() -> Unit)? = null,
    )
}
