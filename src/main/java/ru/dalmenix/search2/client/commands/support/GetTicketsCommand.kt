/*
 * Builds a GET request for the support ticket list and turns the JSON response into Ticket
 * objects. makeRequest adds the optional paging parameters only when they are non-null.
 * parseResponse passes the response to the companion parser and stores the returned list in
 * tickets. PostTicketCommand also calls that parser to read a newly created ticket from its own
 * response.
 */
package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory

import ru.dalmenix.search2.repositories.support.data.Ticket

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.MessageUtils
import org.quanotro.utils.safejson.SafeJsonArray

internal class GetTicketsCommand(
    private val minKnownTicketId: Int?,
    private val limit: Int?
) : TaborCommand {

    /**
     * Starts empty and is replaced as a whole by each parseResponse call, so it stays empty until
     * a response has been parsed.
     */
    var tickets = listOf<Ticket>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/dialogs", "GET")
        // A null argument leaves its query parameter out of the request entirely.
        minKnownTicketId?.let { request.setQueryParameter("min_known_dialog_id", it.toString()) }
        limit?.let { request.setQueryParameter("limit", it.toString()) }
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        tickets = parseGetTickets(response)
    }

    companion object {
        fun parseGetTickets(response: TaborHttpResponse): List<Ticket> {
            var tickets = listOf<Ticket>()
            // The body is a JSON array of typed elements, each with a "type" string and a "data"
            // payload.
            val responseElements = SafeJsonArray(response.body)
            (0 until responseElements.length()).forEach { j ->
                val response = responseElements.getJsonObject(j)
                val responseType = response.getString("type")
                // Elements of any other type are skipped without error.
                when (responseType) {
                    "dialogs" -> {
                        val array = response.getJsonArray("data")
                        tickets = (0 until array.length()).map { i ->
                            val o = array.getJsonObject(i)

                            // The !! on id and unread_message_count makes a null from getInteger
                            // throw NullPointerException, which aborts the whole parse.
                            val id = o.getInteger("id")!!
                            val updatedAt = SafeJsonObjectExtended(o).dateTime("updated_at")
                            // isNull is checked first so that dateTime is never called on a JSON
                            // null, and an open ticket gets a null closedAt.
                            val closedAt = if (o.isNull("closed_at")) null else SafeJsonObjectExtended(o).dateTime("closed_at")
                            val initialMessage = MessageUtils.unescapeMessage(o.getString("initial_message"))
                            val unreadMessageCount = o.getInteger("unread_message_count")!!

                            Ticket(id, updatedAt, closedAt, initialMessage, unreadMessageCount)
                        }
                    }
                }
            }
            // The last "dialogs" element of the response wins
            return tickets
        }
    }
}
