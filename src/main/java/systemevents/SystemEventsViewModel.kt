/*
 * Keeps the system events list in LiveData and fills it page by page. fetchPage reads a page from
 * SystemEventDao on the calling thread and hands it to SystemEventsLoadedHandler. mergePage swaps
 * in that page's items and keeps the list ordered by page, highest first. fetchMissingPages turns
 * a range of list positions into the pages to fetch.
 */
package systemevents

import androidx.lifecycle.MutableLiveData
import connectivity.ConnectivityViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.SystemEventDao
import ru.dalmenix.search2.data.SystemEventData
import ru.dalmenix.search2.repositories.IndicatorsRepository

class SystemEventsViewModel : ConnectivityViewModel() {
    internal val timeTrackerFactory by ServiceDelegate(TimeTrackerStore::class.java)
    val systemEventsDao by ServiceDelegate(SystemEventDao::class.java)
    internal val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    internal val countersRepository by ServiceDelegate(IndicatorsRepository::class.java)
    val disposables by lazy { timeTrackerFactory.createGroup("SystemEventsViewModel") }

    val systemEvents = MutableLiveData<List<SystemEventData>>()
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val eventIdToRemove = LiveEvent<Long>()
    val eventIdToHide = LiveEvent<Long>()
    val eventIdToMark = LiveEvent<Long>()
    val errors = LiveEvent<TaborError>()

    init {
        // Starting values, so observers never receive null.
        systemEvents.value = listOf()
        isLoading.value = false
        isRefreshing.value = false
    }

    fun mergePage(page: Int, events: List<SystemEventData>) {
        val eventsList = systemEvents.value?.toMutableList() ?: ArrayList()
        eventsList.removeAll(PageMatchPredicate(page))
        eventsList.addAll(events)
        // Example: pages 0, 2, 1 become 2, 1, 0. The sort is stable, so items of one page keep the
        // order they were added in.
        eventsList.sortWith { o1, o2 -> o2.page.compareTo(o1.page) }
        // Setting value directly means mergePage must run on the main thread.
        systemEvents.value = eventsList
    }

    fun fetchPage(page: Int) {
        val trace = "fetchPage($page)"
        isLoading.value = true
        // The DAO gives a raw list of SystemEventData.
        @Suppress("UNCHECKED_CAST")
        val fromDatabase = systemEventsDao.loadSystemEvents(page) as List<SystemEventData>
        SystemEventsLoadedHandler(this, page, trace).invoke(fromDatabase)
    }

    fun fetchMissingPages(range: IntRange) {
        // Positions past the end, or on an empty list, fall back to page 0. Example: positions
        // 5..14 on pages 1 and 2 fetch both pages; if both are on page 1, only one fetch runs.
        val start: Int = systemEvents.value?.getOrNull(range.first)?.page ?: 0
        val end: Int = systemEvents.value?.getOrNull(range.last)?.page ?: 0
        fetchPage(start)
        if (start != end) fetchPage(end)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
