package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Processes response of 'clear all events' request.
 */
internal class ClearAllCallback(private val m: EventsViewModel) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        m.setLoading(false)
        m.errors.postValue(error)
    }

    /**
     * On success every local event is dropped and hasMore goes false.
     */
    override fun onSuccess() {
        m.setLoading(false)
        m.events.clear()
        m.hasMore.value = false
    }
}
