package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Takes [userId] off the owner's ignore list.
 *
 * DELETE /friends/ignores/{id} → {"status":"deleted"}; any other status fails the request.
 */
class RemoveIgnoreCommand(private val userId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/friends/ignores/$userId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
    }
}
