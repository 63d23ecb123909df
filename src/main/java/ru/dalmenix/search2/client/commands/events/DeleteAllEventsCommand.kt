package ru.dalmenix.search2.client.commands.events

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Deletes all of the owner's events. The reply carries nothing the caller reads: on success it
 * clears its list.
 */
class DeleteAllEventsCommand : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/events"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // Success is the status alone; the callback clears the list.
    }
}
