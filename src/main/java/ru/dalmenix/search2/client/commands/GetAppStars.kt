package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether the signed-in user has already been shown the rate-the-app stars (and so has rated, or
 * declined); a rating is sent with RateAppCommand to the same path.
 *
 * GET /app_stars → {"displayed":false}
 */
class GetAppStars : TaborCommand {

    /** Set by parseResponse; false until then. */
    var displayed = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/app_stars"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        displayed = SafeJsonObject(response!!.body).getBoolean("displayed")
    }
}
