package ru.dalmenix.search2.client.commands.messages

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Tells the server that the owner is typing in the dialog with [profileId], so the other side can
 * show it. The chat sends it at most every 3 seconds while text is entered.
 *
 * PUT /messages/typing {"user_id":42} → {"status":"sent"}
 */
class PutTypingCommand(private val profileId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/messages/typing"
        val body = SafeJsonObject()
        body.setLong("user_id", profileId)
        setBody(body.toBytes())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("sent", ignoreCase = true)) {
            throw IllegalStateException("Status is not sent")
        }
    }
}
