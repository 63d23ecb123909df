package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Processes response of 'remove single event' request.
 */
internal class RemoveEventCallback(
    private val m: EventsViewModel,
    private val eventId: Long
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        m.setLoading(false)
        m.errors.postValue(error)
    }

    override fun onSuccess() {
        m.setLoading(false)
        val events = m.events
        // Filters a copy and then refills the same ObservableList instance, instead of replacing
        // the list.
        val evs = events.toMutableList()
        evs.removeAll(EventIdFilter(eventId))
        events.clear()
        events.addAll(evs)
        m.hasMore.value = events.isEmpty()
    }
}
