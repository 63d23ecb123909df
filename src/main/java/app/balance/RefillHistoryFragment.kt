/*
 * Shows a refill history list in Compose, fed by the view model's LiveData, and sends the rows the
 * user sees back to it through loadPositionRange. The last visible range is kept in scrollState,
 * so page shows and fragment results reload the same place with true, while scrolling passes
 * false. The resumed flag follows page visibility and decides whether page values are collected
 * and shown as a snackbar. Shop-item, profile and error events are observed in onViewCreated and
 * handed to transition.
 */
package app.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.feed.ui.RefillHistoryItemUi
import app.feed.ui.RefillHistoryScreen
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.filterNotNull
import app.pager.PageVisibilityListener
import ru.dalmenix.search2.R
import account.TransitionManager
import photo.upload.CustomSnackbarVisuals

/**
 * Фрагмент экрана «История пополнения».
 */
class RefillHistoryFragment : PageVisibilityListener() {

    val transition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Obtained with viewModels(), so it belongs to this fragment and outlives its views; the
     * Compose content and the observers both use this one instance.
     */
    val viewModel: BalanceHistoryViewModel by viewModels()

    /**
     * Stays -1..-1 until the screen first reports visible rows, and reloads before that pass this
     * range.
     */
    private var scrollState = IntRange(-1, -1)
    /**
     * A Compose state, so the LaunchedEffect keyed on it restarts or cancels when the page is
     * shown or hidden.
     */
    private val resumed = mutableStateOf(false)

    override fun onPageShown() {
        resumed.value = true
        // The page can be shown before a view exists; the reload is skipped then.
        if (view != null) {
            viewModel.loadPositionRange(scrollState, true)
        }
    }

    override fun onPageHidden() {
        resumed.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Обработчики событий
        setFragmentResultListener("REFRESH_REFILL_HISTORY") { _, _ ->
            viewModel.loadPositionRange(scrollState, true)
        }
        // Listeners registered in onCreate live for the fragment, not its view, and both keys
        // reload the last visible range.
        setFragmentResultListener("PURCHASE_REQUEST_KEY") { _, _ ->
            viewModel.loadPositionRange(scrollState, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        // A new view starts with a fresh list state, so the range from an earlier view is dropped.
        scrollState = IntRange(-1, -1)
        return content {
            val listState = rememberLazyListState()
            val snackbarHostState = remember { SnackbarHostState() }
            val lifecycleOwner = LocalLifecycleOwner.current
            val scrollTarget = viewModel.positionLiveData.observeAsState()
            val message = stringResource(R.string.refill_history_purchase_success)

            // Пользователь начал прокрутку — отменяем ожидающий переход к позиции
            LaunchedEffect(listState) {
                // On a drag start, isLoading is cleared and the pending target is set to null,
                // which makes the effect below return at once.
                listState.interactionSource.interactions.collect { interaction ->
                    if (interaction is DragInteraction.Start) {
                        viewModel.isLoading = false
                        viewModel.positionLiveData.value = null
                    }
                }
            }

            LaunchedEffect(scrollTarget.value) {
                val target = scrollTarget.value ?: return@LaunchedEffect
                // A target that no longer matches positionLive's current value is ignored.
                if (viewModel.positionLive.value != target) {
                    return@LaunchedEffect
                }
                // scrollToItem suspends; a different target may be posted meanwhile.
                listState.scrollToItem(target.toInt())

                val liveData = viewModel.positionLiveData
                // Cleared only if unchanged, so a target posted during the scroll is kept for the
                // next run.
                if (liveData.value == target) {
                    liveData.value = null
                }
            }

            // Cancelled when resumed turns false, so snackbars appear only while the page is
            // shown.
            LaunchedEffect(resumed.value) {
                if (!resumed.value) {
                    return@LaunchedEffect
                }
                // Collection runs only while the lifecycle is at least RESUMED and restarts each
                // time it returns there.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.pageLive.asFlow().filterNotNull().collect { page ->
                        // Проходим проверку, что значения совпадают
                        if (viewModel.pageLive.value != page) {
                            return@collect
                        }
                        val liveData = viewModel.pageLiveData
                        if (liveData.value == page) {
                            liveData.value = null
                        }
                        // showSnackbar suspends until the snackbar is dismissed, so the next page
                        // value waits for it.
                        snackbarHostState.showSnackbar(CustomSnackbarVisuals(message = message))
                    }
                }
            }

            // The initial values (empty list, loading, not empty) apply until the LiveData first
            // emits.
            val history = viewModel.historyLiveData.observeAsState(emptyList())
            val isLoading = viewModel.loadingLiveData.observeAsState(true)
            val isEmpty = viewModel.emptyLiveData.observeAsState(false)
            // The rows are rebuilt only when the history list itself changes.
            val items = remember(history.value) {
                // Each id packs page into the high 32 bits and position into the low ones: page 2,
                // position 5 gives (2 shl 32) or 5 = 8589934597; the mask stops a negative
                // position from filling the high bits.
                history.value.map { data ->
                    // A shop item wins over a profile when an entry names both; one link at most.
                    val link = if (data.hasShopItem()) {
                        RefillHistoryItemUi.ItemLink.ShopLink(data.shopItemId, data.shopItemTitle)
                    } else if (data.hasProfileLink()) {
                        RefillHistoryItemUi.ItemLink.ProfileLink(data.profileId)
                    } else {
                        null
                    }
                    // The page and the place on it tell the entries apart (two may share a day).
                    RefillHistoryItemUi(
                        (data.page.toLong() shl 32) or (data.position.toLong() and 0xffffffffL),
                        data.logMessage,
                        data.putDate.toString("d.MM.yyyy"),
                        data.cash,
                        data.balance,
                        link
                    )
                }
            }
            // Remembered so the same opener is passed across recompositions.
            val linkOpener = remember { LinkOpener(this@RefillHistoryFragment) }
            // A shop item is loaded first and opened once it arrives (shopItemEvent); a profile
            // opens at once (profileEvent).
            val openItemLink = remember {
                { link: RefillHistoryItemUi.ItemLink ->
                    when (link) {
                        is RefillHistoryItemUi.ItemLink.ShopLink ->
                            viewModel.storeRepo.loadShopItem(link.id, ShopCallback(viewModel))
                        is RefillHistoryItemUi.ItemLink.ProfileLink ->
                            viewModel.profileEvent.value = link.id
                    }
                }
            }
            // The rows the user scrolls to are kept, so a reload (a result, the page shown again)
            // fetches the same place, and their pages are loaded.
            RefillHistoryScreen(
                items = items,
                isLoading = isLoading.value,
                isEmpty = isEmpty.value,
                onVisibleItemsChanged = { range ->
                    scrollState = range
                    viewModel.loadPositionRange(range, false)
                },
                onLinkClick = openItemLink,
                onEmptyStateLinkClick = linkOpener,
                listState = listState,
            )

            // Shows the snackbars posted by the page collector above.
            SnackbarHost(hostState = snackbarHostState)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // duplicated when a new view is created.
        super.onViewCreated(view, savedInstanceState)
        // Ошибка
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            transition.showFragmentErrorText(this, error)
        }
        // Магазин
        viewModel.shopItemEvent.observe(viewLifecycleOwner) { item ->
            transition.openShopItem(requireActivity(), item)
        }
        // Открыли пользователя
        viewModel.profileEvent.observe(viewLifecycleOwner) { userId ->
            transition.openProfileInfo(requireActivity(), userId, true)
        }
    }
}
