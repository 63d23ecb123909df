package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Puts [userId] on the owner's ignore list.
 *
 * POST /friends/ignores {"user_id":42} → {"status":"added"}; any other status fails the request.
 */
class IgnoreProfileCommand(private val userId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "POST"
        path = "/friends/ignores"
        body = SafeJsonObject().also { it.setLong("user_id", userId) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("added", ignoreCase = true)) {
            throw IllegalStateException("Status is not added")
        }
    }
}
