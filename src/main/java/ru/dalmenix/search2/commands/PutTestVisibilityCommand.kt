/*
 * Makes a passed test public or hidden with a PUT to /tests/passed_tests/{testId} whose body
 * carries the public flag. parseResponse copies the reply's boolean updated field into updated.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutTestVisibilityCommand(
    private val testId: Long,
    private val isPublic: Boolean
) : TaborCommand {
    /**
     * Stays false until parseResponse sets it, and only this class can write it.
     */
    var updated = false
        private set
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/tests/passed_tests/$testId"
        val requestBody = SafeJsonObject().also { json ->
            json.setBoolean("public", isPublic)
        }
        request.body = requestBody.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException at the !! before updated is touched.
        val responseJson = SafeJsonObject(response!!.body)
        updated = responseJson.getBoolean("updated")
    }
}
