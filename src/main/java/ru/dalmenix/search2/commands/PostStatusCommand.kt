/*
 * Sets the user's status text through POST /user_statuses. parseResponse throws unless the reply's
 * status is "created".
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PostStatusCommand(val text: String) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/user_statuses"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val jo = SafeJsonObject()
        jo.setString("status_text", text)
        return jo.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val jo = SafeJsonObject(response.body)

        // The match ignores case; any other status reaches the caller as a RuntimeException, not a
        // return value.
        if(!jo.getString("status").equals("created", true)) {
            throw RuntimeException("status is not created")
        }

    }

}
