/*
 * Handles a delete result: reads EVENT_ID_EXTRA (0 when absent), turns loading on, then sends
 * DeleteEventCommand with a RemoveEventCallback for that id.
 */
package systemevents

import android.os.Bundle
import ru.dalmenix.search2.client.commands.events.DeleteEventCommand

internal class DeleteEventHandler(private val fragment: EventsFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val vm = fragment.viewModel
        val eventId = result.getLong("EVENT_ID_EXTRA", 0)
        val request = DeleteEventCommand(eventId)
        vm.setLoading(true)
        vm.taborClient.request(vm, request, RemoveEventCallback(vm, eventId))
    }
}
