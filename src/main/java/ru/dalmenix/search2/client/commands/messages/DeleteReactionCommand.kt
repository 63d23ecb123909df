/*
 * Removes one emoji reaction from a message with a DELETE to /messages/reactions. The request sets
 * user_id from dialogId, reaction to the emoji and message_id from baseMessage.
 */
package ru.dalmenix.search2.client.commands.messages

import app.ui.RequestBuilder
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.MessageData

/** Команда удаляет реакцию на сообщение */
class DeleteReactionCommand(
    private val dialogId: Long,
    private val baseMessage: MessageData,
    private val emoji: String
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        return RequestBuilder.createRequestWithPath("DELETE", "/messages/reactions").apply {
            setQueryParameter("user_id", dialogId.toString())
            setQueryParameter("reaction", emoji)
            setQueryParameter("message_id", baseMessage.messageId.toString())
        }
    }

    /**
     * The reply is not read, so this command itself checks no status.
     */
    override fun parseResponse(response: TaborHttpResponse) {}
}
