/*
 * Drives a paged balance history screen and exposes its results and events as LiveData.
 * loadPositionRange turns the visible item range into a span of pages. fetchAtPosition walks that
 * span and sends at most one request per call, skipping pages already requested or fetched in the
 * last five seconds. A TagA event from the balance bus calls reload, and the listener is removed
 * in onCleared.
 */
package app.balance

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.BalanceTracker
import app.events2.MarkerType
import app.events2.TagA
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetBalanceHistoryCommand
import ru.dalmenix.search2.data.BalanceHistoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.BalanceHistoryCallback
import ru.dalmenix.search2.repositories.BalancesRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

class BalanceHistoryViewModel : ViewModel() {

    companion object {
        private const val FETCH_AT_ITEM_POSITION_NAME = "FETCH_AT_ITEM_POSITION_NAME"

        // минимальное время между обновлениями страниц с одной и той же позицией
        private const val MIN_TIME_BETWEEN_RELOADS = 5 * DateUtils.SECOND_IN_MILLIS
    }

    internal var lastPutDate = 0L
    internal var lastFetchTime = 0L

    // данные
    internal var maxPosition: Int? = null

    // статус
    internal var isLoading: Boolean = false

    /**
     * Set when reload is called while page 0 is still requested; the next reload that goes through
     * clears it.
     */
    internal var pendingRefresh: Boolean = false

    // репозитории
    internal val balanceRepo by ServiceDelegate(BalancesRepository::class.java)
    internal val storeRepo by ServiceDelegate(StoreRepository::class.java)
    internal val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    internal val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    internal val profileLiveData = profilesRepo.profileLiveData(authRepo.currentUserId)
    internal val timeTrackerFactory by ServiceDelegate(TimeTrackerStore::class.java)
    internal val timeTracker = timeTrackerFactory.createGroup(BalanceHistoryViewModel::class.java.simpleName)
    internal val eventBus by ServiceDelegate(BalanceTracker::class.java)

    // слушатель
    // A changed balance (TagA) reloads the history.
    internal val eventListener = object : BalanceTracker.BalanceListener {
        override fun onEvent(event: MarkerType) {
            if (event is TagA) reload()
        }
    }

    internal val errorEvent = LiveEvent<TaborError>()

    // события, позиции и текущее значение
    val historyLiveData = MutableLiveData<List<BalanceHistoryData>>()
    val loadingLiveData = MutableLiveData(true)
    val emptyLiveData = MutableLiveData(false)
    val shopItemEvent = LiveEvent<ShopItemData>()
    /** A history entry's profile link was tapped: the fragment opens that profile. */
    val profileEvent = LiveEvent<Long>()
    val positionEvent = LiveEvent<Int>()
    internal val positionLiveData = MutableLiveData<Long>(null)
    internal val positionLive: LiveData<Long> = positionLiveData
    internal val pageLiveData = MutableLiveData<Long>(null)
    internal val pageLive: LiveData<Long> = pageLiveData

    // отслеживаем какие позиции были запрошены и получены
    internal val requestedPositions = mutableSetOf<Int>()
    /**
     * Positions missing from this set are requested even inside the five-second window.
     */
    internal val fetchedPositions = mutableSetOf<Int>()

    /**
     * Starting with an empty list makes the first loadPositionRange call fetch page 0.
     */
    init {
        historyLiveData.value = emptyList()
        eventBus.addListener(eventListener)
    }

    /**
     * Reads each visible item's page and passes the first and next page to fetchAtPosition as its
     * start and end.
     */
    fun loadPositionRange(positionRange: IntRange, reloadAll: Boolean) {
        val history = historyLiveData.value ?: emptyList()
        // With empty history, or a negative start together with reloadAll, only page 0 is fetched.
        if (history.isEmpty() || (positionRange.start < 0 && reloadAll)) {
            fetchAtPosition(0, 0, reloadAll)
            return
        }
        // A range that starts past the list is ignored, and its end is clamped to the last index.
        if (!positionRange.isEmpty() && positionRange.start >= 0 && positionRange.start < history.size) {
            var end = positionRange.last
            if (end > history.lastIndex) {
                end = history.lastIndex
            }
            val lastPageBeforeFetch = history
                .subList(positionRange.start, end + 1)
                .map { it.page }
            val firstPageBeforeFetch = lastPageBeforeFetch.firstOrNull()
            val lastPage = lastPageBeforeFetch.lastOrNull()
            if (firstPageBeforeFetch == null || lastPage == null) {
                return
            }
            val maxPage = history.maxOf { it.page }
            var lastVisibleItemIndex = -1
            // The scan runs backwards, so the first match is the last index on the highest page.
            for ((index, item) in history.withIndex().reversed()) {
                if (item.page == maxPage) {
                    lastVisibleItemIndex = index
                    break
                }
            }
            // The next page is added only when the range ends on the highest page within 10 items
            // of its last entry. With 30 items on pages up to 2 and a range of 20..40, end clamps
            // to 29 and the gap is 0, so pages 2..3 are fetched.
            val possibleNextPage = if (lastPage != maxPage || lastVisibleItemIndex - end > 10) {
                lastPage
            } else {
                lastPage + 1
            }

            fetchAtPosition(firstPageBeforeFetch, possibleNextPage, reloadAll)
        }
    }

    fun fetchAtPosition(position: Int, positionEnd: Int, reloadAll: Boolean) {
        // Once maxPosition is known, positions above 0 at or past it are never requested.
        if (position > 0) {
            val max = maxPosition
            if (max != null && position >= max) {
                return
            }
        }

        val requestedName = "${FETCH_AT_ITEM_POSITION_NAME}_$position"

        // A position is fetched when forced, never fetched or not recent, but never while the same
        // position is still requested.
        if ((reloadAll || !fetchedPositions.contains(position) || !timeTracker.isRecent(MIN_TIME_BETWEEN_RELOADS, requestedName)) &&
            !requestedPositions.contains(position)
        ) {

            timeTracker.remove(requestedName)
            // The position is marked before sending, so later calls skip it while it stays in the
            // set.
            requestedPositions.add(position)
            loadingLiveData.value = true

            val request = GetBalanceHistoryCommand(position, true, true)
            val callback = BalanceHistoryCallback(
                PendingRequest(this, BalanceRequest(this, position, requestedName, positionEnd, reloadAll)),
                request,
                position
            )
            balanceRepo.client.request(balanceRepo, request, callback)
        } else if (position != positionEnd) {
            fetchAtPosition(position + 1, positionEnd, reloadAll)
        }
    }

    /**
     * Forces page 0 to load again. If page 0 is already requested, only pendingRefresh records the
     * request.
     */
    fun reload() {
        if (requestedPositions.contains(0)) {
            pendingRefresh = true
            return
        } else {
            pendingRefresh = false
        }

        fetchAtPosition(0, 0, true)
    }

    override fun onCleared() {
        // Removing the listener stops TagA events from reaching this cleared model.
        eventBus.listeners.remove(eventListener)
        super.onCleared()
    }
}
