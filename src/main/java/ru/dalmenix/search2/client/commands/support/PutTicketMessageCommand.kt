/*
 * Edits an existing message in a support ticket with PUT and maps the reply to an
 * EditTicketMessageResult. The path holds the ticket and message ids, the body repeats both as
 * integers alongside the escaped text, and the query asks for editable ids and messages.
 * parseResponse walks the elements as PostTicketMessageCommand does. It skips
 * editable_message_ids, stops on the first mapped type, and leaves result unchanged on a missing
 * or unknown type. On success it takes the first message that GetTicketMessagesCommand's parser
 * reads from the whole response.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.search2.repositories.support.data.EditTicketMessageResultType

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.MessageUtils
import ru.dalmenix.search2.repositories.support.EditTicketMessageResult
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

internal class PutTicketMessageCommand(
    private val ticketId: Int,
    private val messageId: Int,
    private val message: String
) : TaborCommand {

    /**
     * Null until an element with a mapped type has been parsed.
     */
    var result: EditTicketMessageResult? = null

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest().apply {
            path = "/support/dialogs/$ticketId/messages/$messageId"
            method = "PUT"
            // These flags ask for editable message ids and messages in the reply.
            setQueryParameter("require[editable_message_ids]", "true")
            setQueryParameter("require[messages]", "true")
        }
        val postValues = SafeJsonObject()
        // Unlike the post command's string dialog_id, both ids are sent here as JSON integers.
        postValues.setInteger("ticket_id", ticketId)
        postValues.setInteger("id", messageId)
        postValues.setString("body", MessageUtils.escapeMessage(message))
        request.body = postValues.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseElements = SafeJsonArray(response.body)
        (0 until responseElements.length()).forEach { j ->
            val dataElement = responseElements.getJsonObject(j)
            // An element without a type stops the parsing
            val responseType = dataElement.getString("type") ?: return
            // There are no limit types here, so any limit reply falls to else and ends parsing
            // with result unchanged.
            val editMessageType = when (responseType) {
                "editable_message_ids" -> return@forEach
                "messages" -> EditTicketMessageResultType.Success
                "can_not_edit_seen_message" -> EditTicketMessageResultType.CanNotEditSeenMessage
                "incorrect_control_sequence" -> EditTicketMessageResultType.IncorrectControlSequence
                "invalid_message" -> EditTicketMessageResultType.InvalidMessage
                else -> return
            }
            val result = when (editMessageType) {
                EditTicketMessageResultType.Success -> {
                    // first() throws on an empty list, so a success reply without messages fails
                    // the parse instead of leaving result null.
                    val messages = GetTicketMessagesCommand.parseGetMessages(response)
                    EditTicketMessageResult(
                        editMessageType,
                        EditTicketMessageResult.EditTicketMessageData.MessageData(messages.first())
                    )
                }
                // The server's explanation is wrapped in a one-item list, in the same shape as
                // InvalidMessage.
                EditTicketMessageResultType.CanNotEditSeenMessage -> {
                    val errorData = dataElement.getJsonObject("data")
                    val invalidMessage = errorData.getString("message")

                    EditTicketMessageResult(
                        editMessageType,
                        EditTicketMessageResult.EditTicketMessageData.MessagesErrorData(listOf(invalidMessage))
                    )
                }
                EditTicketMessageResultType.InvalidMessage -> {
                    val errorData = dataElement.getJsonObject("data")
                    // Only data.message is read, and any other field in the payload is ignored.
                    val invalidMessage = errorData.getString("message")
                    EditTicketMessageResult(
                        editMessageType,
                        EditTicketMessageResult.EditTicketMessageData.MessagesErrorData(listOf(invalidMessage))
                    )
                }
                EditTicketMessageResultType.IncorrectControlSequence -> {
                    // The errors array under data is turned into a list of strings in order.
                    val messages = dataElement.getJsonObject("data").getJsonArray("errors").let {
                        (0 until it.length()).map { j -> it.getString(j) }
                    }
                    EditTicketMessageResult(
                        editMessageType,
                        EditTicketMessageResult.EditTicketMessageData.MessagesErrorData(messages)
                    )
                }
            }

            this.result = result
            // Returning here ignores any elements after the first mapped one.
            return
        }
    }
}
