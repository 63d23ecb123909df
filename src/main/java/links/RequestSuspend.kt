package links

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Sends the command through the client and suspends until it is answered: returns the same
 * command, filled by its response, or throws TaborErrorException.
 */
suspend fun <T : TaborCommand> CoreTaborClient.requestSuspend(sender: Any?, command: T): T =
    asyncRequest(sender, command)
