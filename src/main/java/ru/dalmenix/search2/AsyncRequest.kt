package ru.dalmenix.search2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.TaborCommand

/** The same request for callers that hold the client as a value rather than a receiver. */
suspend fun <T : TaborCommand> asyncRequest(client: CoreTaborClient, sender: Any?, command: T): T =
    client.asyncRequest(sender, command)
