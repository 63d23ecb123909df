/*
 * Marks a test as liked or not with a PUT to /tests/statuses/{testId}, and stores the server's put
 * flag in put, which stays false until parseResponse runs.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutLikeForTestCommand(private val testId: Long, private val liked: Boolean) : TaborCommand {
    var put = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            method = "PUT"
            path = "/tests/statuses/$testId"
            body = SafeJsonObject().apply {
                // Only the liked choice travels in the body; the test id is carried in the path.
                setString(Constants.STATUS, if(liked) Status.LIKED.value else Status.DISLIKED.value)
            }.toBytes()
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val safeJsonObject = SafeJsonObject(response!!.body)
        put = safeJsonObject.getBoolean("put")
    }

    /**
     * Wire values for the status field: liked sends like, otherwise nolike.
     */
    private enum class Status(val value: String) {
        LIKED("like"), DISLIKED("nolike")
    }

    private object Constants {
        const val STATUS = "status"
    }
}
