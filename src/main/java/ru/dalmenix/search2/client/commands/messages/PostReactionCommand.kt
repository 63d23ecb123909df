/*
 * Sends an emoji reaction to one message as a POST to /messages/reactions with a JSON body. Only
 * the request is built here; reply handling comes from PostMessageCommand.
 */
package ru.dalmenix.search2.client.commands.messages

import app.ui.RequestBuilder
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.data.MessageData
import org.quanotro.utils.safejson.SafeJsonObject

class PostReactionCommand(private val dialogId: Long, private val baseMessage: MessageData, private val emoji: String) : PostMessageCommand(baseMessage) {
    override fun makeRequest(): TaborHttpRequest {
        val request = RequestBuilder.createRequestWithPath("POST", "/messages/reactions")
        val data = SafeJsonObject()
        // user_id is taken from dialogId, while message_id comes from the base message.
        data.setLong("user_id", dialogId)
        data.setString("message", emoji)
        data.setLong("message_id", baseMessage.messageId)
        request.setBody(data.toBytes())
        return request
    }
}
