package systemevents

import android.app.Application
import app.functional.util.ObservableList
import app.profile.model.EventRecord
import app.ui.flags.BaseViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.EventRepository
import state.StateFactory

class EventsViewModel(application: Application) : BaseViewModel(application) {

    val taborClient: CoreTaborClient by ServiceDelegate()
    val eventsDao: EventRepository by ServiceDelegate()

    var currentPage: Int = -1
    var firstLoad: Boolean = true
    val events = ObservableList<EventRecord>()
    val hasMore = StateFactory.create(false)
    val isLoading = StateFactory.create(false)
    val errors = LiveEvent<TaborError>()

    fun loadNextPage() {
        // Only the first call raises the loading flag.
        if (firstLoad) {
            firstLoad = false
            setLoading(true)
        }
        val l: ObservableList<EventRecord> = events
        // Continues after the page of the last stored record, and starts at 0 when the list is
        // empty. If the last record is on page 3, page 4 is requested.
        val page = if (!l.isEmpty()) l.last().page + 1 else 0
        val loadEventsPage = LoadEventsPageAction(this, page)

        // Prevent double page loading.
        if (currentPage >= page) return
        // Set before the task starts, so a repeated call that works out the same page returns
        // early until a later page appears.
        currentPage = page
        LoadPageTask(this, page, GetEventsAction(this, page, loadEventsPage)).execute()
    }

    internal fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    companion object {
        /**
         * Drops the records of this page, adds the new ones, sorts them, then rewrites the
         * observed list in place.
         */
        internal fun mergeEvents(m: EventsViewModel, page: Int, eventRecords: List<EventRecord>) {
            val l: ObservableList<EventRecord> = m.events

            // Merge new events into the previous list.
            val recordList = l.toMutableList()
            recordList.removeAll(PageFilter(page))
            recordList += eventRecords
            recordList.sortWith(EventComparator())
            l.clear()
            l.addAll(recordList)
        }
    }
}
