/*
 * Sends a new message into an existing support ticket and maps the reply to a
 * SendTicketMessageResult. makeRequest asks the server to include editable message ids and the
 * message list, passes optional paging bounds, and sends the ticket id and escaped text in the
 * body. parseResponse walks the response elements in order and skips "editable_message_ids". It
 * stores one result from the first element whose type it maps. A missing or unknown type ends
 * parsing and leaves result unchanged.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.search2.repositories.support.data.SendTicketMessageResultType

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.MessageUtils
import ru.dalmenix.search2.repositories.support.SendTicketMessageResult
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

internal class PostTicketMessageCommand(
    private val ticketId: Int,
    private val message: String,
    private val latestKnownTicketId: Int?,
    private val limit: Int?
) : TaborCommand {

    /**
     * Null until an element with a mapped type has been parsed.
     */
    var result: SendTicketMessageResult? = null

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest().apply {
            // The ticket id goes into the path here and is repeated in the body below.
            path = "/support/dialogs/$ticketId/messages"
            method = "POST"
            setQueryParameter("require[editable_message_ids]", "true")
            setQueryParameter("require[messages]", "true")
            // latestKnownTicketId is sent under latest_known_message_id, and both it and limit are
            // left out when null.
            latestKnownTicketId?.let { setQueryParameter("latest_known_message_id", it.toString()) }
            limit?.let { setQueryParameter("limit", it.toString()) }
        }
        val postValues = SafeJsonObject()
        // dialog_id is written as a string, although the path carries the same id as a number.
        postValues.setString("dialog_id", ticketId.toString())
        postValues.setString("body", MessageUtils.escapeMessage(message))
        request.body = postValues.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The body is an array of typed elements, and their order decides which one produces the
        // result.
        val responseElements = SafeJsonArray(response.body)
        (0 until responseElements.length()).forEach { j ->
            val dataElement = responseElements.getJsonObject(j)
            // An element without a type stops the parsing
            val responseType = dataElement.getString("type") ?: return
            // return@forEach moves on to the next element, while a bare return exits
            // parseResponse. For elements [editable_message_ids, messages], the first is skipped
            // and the second yields Success. Here "open_limit_exceeded" maps to
            // HourlyLimitExceeded.
            val sendMessageType = when (responseType) {
                "daily_limit_exceeded" -> SendTicketMessageResultType.DailyLimitExceeded
                "editable_message_ids" -> return@forEach
                "messages" -> SendTicketMessageResultType.Success
                "open_limit_exceeded" -> SendTicketMessageResultType.HourlyLimitExceeded
                "weekly_limit_exceeded" -> SendTicketMessageResultType.WeeklyLimitExceeded
                "incorrect_control_sequence" -> SendTicketMessageResultType.IncorrectControlSequence
                "invalid_message" -> SendTicketMessageResultType.InvalidMessage
                else -> return
            }
            val result = when (sendMessageType) {
                SendTicketMessageResultType.Success -> {
                    // The message parser reads the whole response, not just dataElement, to build
                    // the message list.
                    val messages = GetTicketMessagesCommand.parseGetMessages(response)
                    SendTicketMessageResult(
                        sendMessageType,
                        SendTicketMessageResult.SendTicketMessageData.MessagesData(messages)
                    )
                }
                SendTicketMessageResultType.DailyLimitExceeded,
                SendTicketMessageResultType.WeeklyLimitExceeded,
                SendTicketMessageResultType.HourlyLimitExceeded -> {
                    val errorData = dataElement.getJsonObject("data")
                    // The !! throws NullPointerException if the limit payload has no integer
                    // value.
                    val hoursLeft = errorData.getInteger("value")!!
                    val invalidMessage = errorData.getString("message")
                    SendTicketMessageResult(
                        sendMessageType,
                        SendTicketMessageResult.SendTicketMessageData.LimitErrorData(hoursLeft, invalidMessage)
                    )
                }
                SendTicketMessageResultType.InvalidMessage -> {
                    // A single message is wrapped in a list to fit MessagesErrorData.
                    val messages = listOf(dataElement.getJsonObject("data").getString("message"))
                    SendTicketMessageResult(
                        sendMessageType,
                        SendTicketMessageResult.SendTicketMessageData.MessagesErrorData(messages)
                    )
                }
                SendTicketMessageResultType.IncorrectControlSequence -> {
                    // Every entry of data.errors becomes one string, in order.
                    val messages = dataElement.getJsonObject("data").getJsonArray("errors").let {
                        (0 until it.length()).map { j -> it.getString(j) }
                    }
                    SendTicketMessageResult(
                        sendMessageType,
                        SendTicketMessageResult.SendTicketMessageData.MessagesErrorData(messages)
                    )
                }
            }
            this.result = result
            // Returning here means elements after the first mapped one are never examined.
            return
        }
    }
}
