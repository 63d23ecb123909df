package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * [token]: the removed profile's own token, for a user whose sign-in was refused with 50 (no
 * session signs the request then); null signs it as the session's.
 */
class RemoveProfileCancelingCommand(private val token: String? = null) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/remove_long_users"
        if (token != null) {
            request.setQueryParameter("token", token)
            request.isCustomToken = true
        }
        // This command takes no id. The DELETE goes to a fixed path with no body.
        request.method = "DELETE"
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val responseJson = SafeJsonObject(response!!.body)
        val canceled = responseJson.getBoolean("canceled")
        // The "canceled" flag must be true. False throws, so success returns nothing.
        if (!canceled) {
            throw RuntimeException("Status is not canceled")
        }
    }
}
