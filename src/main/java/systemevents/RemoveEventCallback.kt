/*
 * Handles the result of the remove-one-event request. Both outcomes end loading, failure posts the
 * error, and success drops the record with the given id.
 */
package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Processes response of 'remove single event' request.
 */
internal class RemoveEventCallback(
    private val viewModel: EventsViewModel,
    private val eventId: Long
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        viewModel.setLoading(false)
        viewModel.errors.postValue(error)
    }

    override fun onSuccess() {
        viewModel.setLoading(false)
        val events = viewModel.events
        // The state list is filtered through a copy and then refilled, so it changes in two steps.
        val remaining = events.toMutableList()
        remaining.removeAll(EventIdFilter(eventId))
        events.clear()
        events.addAll(remaining)
        viewModel.hasMore.value = events.isEmpty()
    }
}
