/*
 * Deletes the token with the given id and treats any reply whose status is not deleted as a
 * failure. It signals that failure by throwing.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DestroyTokenCommand(private val id: Long) : TaborCommand {
    override fun makeRequest() = TaborHttpRequest().apply {
        path = "/token/${id}"
        method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseStr = response.body
        val status = SafeJsonObject(responseStr).getString("status")
        // The match ignores case, so DELETED passes, while a missing or different status throws.
        if (!status.equals("deleted", ignoreCase = true))
            throw RuntimeException("Token has not been deleted")
    }
}
