/*
 * Sets the user's status text with a PUT to /user_statuses whose JSON body holds only status_text.
 * makeRequest builds the request, and parseResponse returns normally only when the reply's status
 * equals updated, and otherwise throws RuntimeException.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutStatusCommand(val text: String) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/user_statuses"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val json = SafeJsonObject()
        json.setString("status_text", text)
        return json.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val status = json.getString("status")
        // The second argument makes the match ignore case, so a reply status of UPDATED also
        // passes.
        if (!status.equals("updated", true)) {
            throw RuntimeException("status is not updated")
        }
    }
}
