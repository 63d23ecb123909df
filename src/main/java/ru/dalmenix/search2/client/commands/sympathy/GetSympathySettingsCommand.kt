/*
 * Reads the swipe-card age range with one uncached GET and keeps both bounds in read-only
 * properties, which stay 0 until parseResponse runs.
 */
package ru.dalmenix.search2.client.commands.sympathy

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The age range the owner's swipe cards are picked from.
 *
 * GET /fenbefen/settings → {"from_age":20,"to_age":35}
 */
class GetSympathySettingsCommand : TaborCommand {

    /**
     * Set from from_age exactly as the server sends it, with no check that it is below toAge.
     */
    var fromAge = 0
        private set

    var toAge = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/fenbefen/settings"
        // With caching off, each call goes to the server rather than returning a stored answer, so
        // a range just saved by PostSympathySettingsCommand is seen.
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        fromAge = json.getInteger("from_age")
        toAge = json.getInteger("to_age")
    }
}
