/*
 * Fetches one message of a support dialog by dialog id and message id, asking for both the
 * messages and the editable message ids. The reply goes through
 * GetTicketMessagesCommand.parseGetMessages, so the result is a list and read flags are worked out
 * as they are for a full dialog.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.search2.repositories.support.data.TicketMessage
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetTicketMessageByIdCommand(
    private val ticketId: Int,
    private val messageId: Int
) : TaborCommand {
    var messages: List<TicketMessage> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/support/dialogs/$ticketId/messages/$messageId")
        // Without the editable ids in the reply, every parsed message would be marked read.
        request.setQueryParameter("require[editable_message_ids]", "true")
        request.setQueryParameter("require[messages]", "true")
        request.setMethod("GET")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        messages = GetTicketMessagesCommand.parseGetMessages(response)
    }
}
