/*
 * Merges a page read from the database. Then, unless the same query was sent recently, requests
 * that page from the server and routes the reply through SystemEventsApiResultHandler.
 */
package systemevents

import ru.dalmenix.client.commands.system_events.GetSystemEventsCommand
import ru.dalmenix.search2.data.SystemEventData

internal class SystemEventsLoadedHandler(
    private val viewModel: SystemEventsViewModel,
    private val page: Int,
    private val query: String
) : (List<SystemEventData>) -> Unit {
    override fun invoke(listFromDatabase: List<SystemEventData>) {
        // The local page is merged before any network call.
        viewModel.mergePage(page, listFromDatabase)
        val timeTracker = viewModel.disposables
        // A query recorded within the 5000 window keeps only the database page.
        if (timeTracker.isRecent(5000, query)) {
            return
        }
        // Recorded before sending, so repeat calls are skipped while isRecent(5000, query) holds.
        timeTracker.recordTime(query)
        val request = GetSystemEventsCommand(page)
        request.setIgnoreDao(true)
        viewModel.coreTaborClient.request(
                viewModel,
                request,
                SystemEventsLoadCallback(
                        SystemEventsApiResultHandler(viewModel, page),
                        request))
    }
}
