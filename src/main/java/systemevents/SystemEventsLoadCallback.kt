/*
 * On success, hands the list held by the command to the handler; onFailure is not overridden, so
 * DefaultCallback handles errors.
 */
package systemevents

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.commands.system_events.GetSystemEventsCommand
import ru.dalmenix.search2.data.SystemEventData

internal class SystemEventsLoadCallback(
    private val handler: (List<SystemEventData>) -> Unit,
    private val command: GetSystemEventsCommand
) : CoreTaborClient.DefaultCallback() {
    override fun onSuccess() {
        handler(command.list)
    }
}
