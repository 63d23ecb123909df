/*
 * Creates a support ticket by POSTing the escaped first message and an optional section id, then
 * maps the reply to a CreateTicketResult. parseResponse picks the result kind from the type of the
 * first response element. On success it uses GetTicketsCommand's parser to take the first ticket.
 * Limit errors read a numeric value and a message, and message errors collect one or several
 * strings. result stays null when the type is missing or unknown, or when a success reply holds no
 * ticket.
 */
package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory

import ru.dalmenix.search2.repositories.support.data.CreateTicketResultType

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.MessageUtils
import ru.dalmenix.search2.repositories.support.CreateTicketResult
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

internal class PostTicketCommand(
    private val firstMessage: String,
    private val sectionId: Int?
) : TaborCommand {

    /**
     * Null until parseResponse sees a recognised type, so callers must check it before use.
     */
    var result: CreateTicketResult? = null

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/dialogs", "POST")
        val postValues = SafeJsonObject()
        // The text is escaped with MessageUtils, and GetTicketsCommand unescapes initial_message
        // on the way back.
        postValues.setString("initial_message", MessageUtils.escapeMessage(firstMessage))
        // support_section_id is omitted when no section is given.
        sectionId?.let { postValues.setInteger("support_section_id", it) }
        request.body = postValues.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // Only the first element of the response is inspected
        val dataElement = SafeJsonArray(response.body).getJsonObject(0)
        val responseType = dataElement.getString("type")
        // A first element with no type leaves result null.
        if (responseType != null) {
            // An unknown type string returns from parseResponse before any result is built.
            val ticketType = when (responseType) {
                "daily_limit_exceeded" -> CreateTicketResultType.DailyLimitExceeded
                "open_limit_exceeded" -> CreateTicketResultType.OpenLimitExceeded
                "weekly_limit_exceeded" -> CreateTicketResultType.WeeklyLimitExceeded
                "incorrect_control_sequence" -> CreateTicketResultType.IncorrectControlSequence
                "dialogs" -> CreateTicketResultType.Success
                "invalid_message" -> CreateTicketResultType.InvalidMessage
                else -> return
            }
            val result = when (ticketType) {
                CreateTicketResultType.Success -> {
                    // The parser rescans the whole body rather than dataElement alone, and an
                    // empty "data" array makes firstOrNull return null, which leaves result unset.
                    val ticket = GetTicketsCommand.parseGetTickets(response).firstOrNull() ?: return
                    CreateTicketResult(
                        ticketType,
                        CreateTicketResult.CreateTicketData.TicketData(ticket)
                    )
                }
                CreateTicketResultType.DailyLimitExceeded,
                CreateTicketResultType.WeeklyLimitExceeded,
                CreateTicketResultType.OpenLimitExceeded -> {
                    val errorData = dataElement.getJsonObject("data")
                    // Named hoursLeft, this is forced non-null, so a missing value throws.
                    val hoursLeft = errorData.getInteger("value")!!
                    val invalidMessage = errorData.getString("message")
                    CreateTicketResult(
                        ticketType,
                        CreateTicketResult.CreateTicketData.LimitErrorData(hoursLeft, invalidMessage)
                    )
                }
                CreateTicketResultType.InvalidMessage -> {
                    // The single message is wrapped in a list so that both message-error kinds
                    // share MessagesErrorData.
                    val messages = listOf(dataElement.getJsonObject("data").getString("message"))
                    CreateTicketResult(
                        ticketType,
                        CreateTicketResult.CreateTicketData.MessagesErrorData(messages)
                    )
                }
                CreateTicketResultType.IncorrectControlSequence -> {
                    // The errors array is copied into a list of strings in server order.
                    val messages = dataElement.getJsonObject("data").getJsonArray("errors").let {
                        (0 until it.length()).map { j -> it.getString(j) }
                    }
                    CreateTicketResult(
                        ticketType,
                        CreateTicketResult.CreateTicketData.MessagesErrorData(messages)
                    )
                }
            }
            // Reached only when a branch completes, because every early return above skips this
            // assignment.
            this.result = result
        }
    }
}
