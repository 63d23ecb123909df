/*
 * Fetches the owner's e-mail: makeRequest sets only the path, leaving the method and caching at
 * the request's defaults, and parseResponse stores the reply's "email" string.
 */
package ru.dalmenix.search2.client.commands.settings

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The owner's e-mail address; empty when none is set.
 *
 * GET /user_emails → {"email":"…"}
 */
class GetUserEmailCommand : TaborCommand {

    var email = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/user_emails"
    }

    /**
     * The response must not be null; the !! throws otherwise.
     */
    override fun parseResponse(response: TaborHttpResponse?) {
        email = SafeJsonObject(response!!.body).getString("email")
    }
}
