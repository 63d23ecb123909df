/*
 * Sends a DELETE with the friend's id in the path and no body. The answer counts as success only
 * when its status is deleted.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Ends the friendship with [userId].
 *
 * DELETE /friends/{id} → {"status":"deleted"}; any other status fails the request.
 */
class RemoveFriendshipCommand(private val userId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/friends/$userId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        // The match ignores case, so "DELETED" passes too; any other word throws.
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
    }
}
