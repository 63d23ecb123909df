/*
 * Loads the messages of one support dialog and converts them to TicketMessage objects. makeRequest
 * asks the server for both the messages and the ids of editable messages, optionally bounded by a
 * minimum known message id and a limit. The companion parser, which GetTicketMessageByIdCommand
 * also uses, walks the typed reply array twice: first to collect the editable ids, then to build
 * each message. The author id and owner flag come from whichever author key a message carries. The
 * result is stored in messages, which stays empty until parseResponse runs.
 */
package ru.dalmenix.search2.client.commands.support

import ru.dalmenix.search2.repositories.support.data.TicketMessage
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.messages.MessageUtils
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

class GetTicketMessagesCommand(
    private val ticketId: Int,
    private val minKnownTicketId: Int?,
    private val limit: Int?
) : TaborCommand {
    var messages: List<TicketMessage> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/support/dialogs/$ticketId/messages")
        request.setMethod("GET")
        // The parser needs the editable ids to set isRead, so this flag has to be sent together
        // with require[messages].
        request.setQueryParameter("require[editable_message_ids]", "true")
        request.setQueryParameter("require[messages]", "true")

        if (minKnownTicketId != null) {
            request.setQueryParameter("min_known_message_id", minKnownTicketId.toString())
        }

        if (limit != null) {
            request.setQueryParameter("limit", limit.toString())
        }

        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        messages = parseGetMessages(response)
    }

    companion object {
        /**
         * Checks the author keys in a fixed order and returns the first one present: user_id,
         * user_companion_id, moderator_id, then moderator_companion_id. For example, an object
         * with both user_id 5 and moderator_id 9 gives 5, and an object with none of the four keys
         * gives 0.
         */
        fun findUserId(messageObj: SafeJsonObject): Int {
            return if (messageObj.hasName("user_id")) {
                messageObj.getInteger("user_id")
            } else if (messageObj.hasName("user_companion_id")) {
                messageObj.getInteger("user_companion_id")
            } else if (messageObj.hasName("moderator_id")) {
                messageObj.getInteger("moderator_id")
            } else if (messageObj.hasName("moderator_companion_id")) {
                messageObj.getInteger("moderator_companion_id")
            } else {
                0
            }
        }

        /**
         * Uses the same key order as findUserId, so a message whose author id came from user_id or
         * user_companion_id counts as the owner's. A message whose id came from a moderator key,
         * or from no key, does not.
         */
        fun isOwnerId(messageObj: SafeJsonObject): Boolean {
            return if (messageObj.hasName("user_id")) {
                true
            } else if (messageObj.hasName("user_companion_id")) {
                true
            } else if (messageObj.hasName("moderator_id")) {
                false
            } else if (messageObj.hasName("moderator_companion_id")) {
                false
            } else {
                false
            }
        }

        /**
         * Returns an empty list when the reply has no "messages" entry; if several such entries
         * appear, the last one replaces the others.
         */
        fun parseGetMessages(response: TaborHttpResponse): List<TicketMessage> {
            var messages: List<TicketMessage> = emptyList()
            val responseData = response.body

            val array = SafeJsonArray(responseData)

            // fetch editable messages
            var editableMessagesIds: Set<Int> = emptySet()
            // This pass runs before the message pass, so the set is complete however the entries
            // are ordered in the array; a later editable_message_ids entry replaces an earlier
            // one.
            for (index in 0 until array.length()) {
                val obj = array.getJsonObject(index)
                val type = obj.getString("type")
                if (type == "editable_message_ids") {
                    val jsonArray = obj.getJsonArray("data")
                    editableMessagesIds = (0 until jsonArray.length()).map { jsonArray.getInteger(it) }.toSet()
                }
            }

            for (index in 0 until array.length()) {
                val obj = array.getJsonObject(index)
                val type = obj.getString("type")

                if (type == "messages") {
                    val messagesJsonArray = obj.getJsonArray("data")
                    messages = (0 until messagesJsonArray.length()).map { i ->
                        val messageObj = messagesJsonArray.getJsonObject(i)

                        val id = messageObj.getInteger("id")

                        val authorId = findUserId(messageObj)

                        // created_at is parsed for every message, while edited_at below becomes
                        // null when that key holds JSON null.
                        val createdAt = SafeJsonObjectExtended(messageObj).dateTime("created_at")

                        val editedAt = if (messageObj.isNull("edited_at")) {
                            null
                        } else {
                            SafeJsonObjectExtended(messageObj).dateTime("edited_at")
                        }

                        val encodedBody = messageObj.getString("body")
                        // The body arrives escaped and is stored unescaped through MessageUtils.
                        val body = MessageUtils.unescapeMessage(encodedBody)

                        // The server lets its author edit a message only until it has been
                        // seen, so a message whose id is not in the editable set counts as read.
                        // If the reply has no editable ids, every message is read.
                        val isRead = !editableMessagesIds.contains(messageObj.getInteger("id"))

                        val isOwner = isOwnerId(messageObj)

                        TicketMessage(
                            id = id,
                            userId = authorId,
                            createdAt = createdAt,
                            editedAt = editedAt,
                            message = body,
                            isRead = isRead,
                            isOwner = isOwner
                        )
                    }
                }
            }

            return messages
        }
    }
}
