package ru.dalmenix.search2.client.commands.sympathy

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Which sympathy experiments the server turns on for the owner; for now whether the "you liked"
 * list is available.
 *
 * GET /fenbefen/experiments → {"available_you_liked":true}
 */
class GetSympathyExperimentsCommand : TaborCommand {

    var availableYouLiked = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/fenbefen/experiments"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        availableYouLiked = json.getBoolean("available_you_liked")
    }
}
