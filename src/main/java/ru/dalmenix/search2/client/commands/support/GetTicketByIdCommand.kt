/*
 * Fetches one support dialog by id with a GET to "/support/dialogs/{id}". The reply is parsed with
 * the shared GetTicketsCommand parser, and only its first result is kept.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.search2.repositories.support.data.Ticket
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetTicketByIdCommand(
    private val id: Int
) : TaborCommand {
    var ticket: Ticket? = null

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/support/dialogs/$id")
        request.setMethod("GET")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // first() throws NoSuchElementException when the parser returns an empty list, so ticket
        // is left null in that case.
        ticket = GetTicketsCommand.parseGetTickets(response).first()
    }
}
