/*
 * Holds the paged event records as Compose state and starts page loads. loadNextPage picks the
 * page after the last record's page and starts a LoadPageTask for it. That task reads the page
 * from the local repository, merges it, then runs the actions built here. mergeEvents is the
 * shared step that swaps out one page's records. The callbacks in this package end loading, post
 * errors and set hasMore.
 */
package systemevents

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.profile.model.EventRecord
import app.ui.flags.BaseViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.EventRepository

class EventsViewModel(application: Application) : BaseViewModel(application) {

    val taborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    val eventsDao: EventRepository by ServiceDelegate(EventRepository::class.java)

    /**
     * -1 means no page has been requested yet, so page 0 passes the guard below.
     */
    var currentPage: Int = -1
    var firstLoad: Boolean = true
    // Compose state, so the screen recomposes when the records or flags change.
    val events = mutableStateListOf<EventRecord>()
    val hasMore = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val errors = LiveEvent<TaborError>()

    fun loadNextPage() {
        if (firstLoad) {
            firstLoad = false
            // Only the very first call turns the loading flag on.
            setLoading(true)
        }
        val records: SnapshotStateList<EventRecord> = events
        // Example: an empty list gives page 0; if the last record is on page 2, page 3 is next.
        val page = if (!records.isEmpty()) records.last().page + 1 else 0
        val loadEventsPage = LoadEventsPageAction(this, page)

        // Prevent double page loading.
        if (currentPage >= page) return
        currentPage = page
        LoadPageTask(this, page, GetEventsAction(this, page, loadEventsPage)).execute()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    companion object {
        internal fun mergeEvents(viewModel: EventsViewModel, page: Int, eventRecords: List<EventRecord>) {
            val records: SnapshotStateList<EventRecord> = viewModel.events

            // Merge new events into the previous list.
            val recordList = records.toMutableList()
            // Every old record of this page is dropped before the new ones go in. A page merged
            // once from the repository and again from the client therefore holds only the latest
            // copy, never both.
            recordList.removeAll(PageFilter(page))
            recordList += eventRecords
            recordList.sortWith(EventComparator())
            records.clear()
            records.addAll(recordList)
        }
    }
}
