/*
 * Handles a GetEventsCommand reply for one page. Success records whether more pages exist, merges
 * the page's list and runs the passed function. Failure runs the default handling and ends
 * loading.
 */
package systemevents

import app.fenbefen.SympathyDispatchFunction
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.events.GetEventsCommand

internal class LoadEventsCallback(
    private val viewModel: EventsViewModel,
    private val page: Int,
    private val command: GetEventsCommand,
    private val callback: SympathyDispatchFunction
) : CoreTaborClient.DefaultCallback() {
    override fun onFailure(error: TaborError) {
        super.onFailure(error)
        viewModel.setLoading(false)
    }

    override fun onSuccess() {
        // Pages count from 0 here and from 1 on the server, so page + 1 pages are in.
        viewModel.hasMore.value = page + 1 < command.pageCount
        EventsViewModel.mergeEvents(viewModel, page, command.list)
        callback.invoke()
    }
}
