package ru.dalmenix.search2.client.commands.events

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Deletes the owner's event [eventId] (an id of [GetEventsCommand]'s items). The reply carries
 * nothing the caller reads: on success it drops the event from its list.
 */
class DeleteEventCommand(private val eventId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/events/$eventId"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // Success is the status alone; the callback updates the list.
    }
}
