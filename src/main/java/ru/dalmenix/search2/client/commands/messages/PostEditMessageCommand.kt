package ru.dalmenix.search2.client.commands.messages

import app.ui.RequestBuilder
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Replaces the text of the owner's message [messageId] in the dialog with [dialogId]. The
 * repositories mark the stored message edited once the server answers, and restore the old text
 * when it fails.
 *
 * POST /messages/edit {"user_id":42,"message_id":7,"message":"new text"} → {"status":"edited"}
 */
class PostEditMessageCommand(
    private val dialogId: Long,
    private val messageId: Long,
    private val text: String
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = RequestBuilder.createRequestWithPath("POST", "/messages/edit")
        val data = SafeJsonObject()
        data.setLong("user_id", dialogId)
        data.setLong("message_id", messageId)
        data.setString("message", text)
        request.setBody(data.toBytes())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("edited", ignoreCase = true)) {
            throw IllegalStateException("Status is not edited")
        }
    }
}
