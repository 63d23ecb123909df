/*
 * Fetches a single message. Response handling comes from GetMessagesCommand, built with
 * "old_message", profileId and false, while the request is replaced by an uncached one to
 * /messages/messages with user_id and message_id.
 */
package ru.dalmenix.search2.client.commands.messages

import ru.dalmenix.client.api.TaborHttpRequest

class GetMessageByIdCommand(private val profileId: Long, private val messageId: Long) : GetMessagesCommand("old_message", profileId, false) {
    public override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.cacheEnabled = false
        request.path = "/messages/messages"
        request.setQueryParameter("user_id", profileId.toString() + "")
        request.setQueryParameter("message_id", messageId.toString() + "")
        return request
    }
}
