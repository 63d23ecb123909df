/*
 * Handles the result of the clear-all request. Both outcomes end loading. Failure posts the error
 * to the view model's errors, and success empties the event list.
 */
package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Processes response of 'clear all events' request.
 */
internal class ClearAllCallback(private val viewModel: EventsViewModel) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        viewModel.setLoading(false)
        viewModel.errors.postValue(error)
    }

    override fun onSuccess() {
        viewModel.setLoading(false)
        viewModel.events.clear()
        // With the list emptied, the screen is told there are no further pages to load.
        viewModel.hasMore.value = false
    }
}
