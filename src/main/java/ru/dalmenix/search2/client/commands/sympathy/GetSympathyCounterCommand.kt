package ru.dalmenix.search2.client.commands.sympathy

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The owner's sympathy counters: how many mutual sympathies there are and how many profiles the
 * owner has liked.
 *
 * GET /fenbefen/counters → {"mutual_count":3,"you_liked_count":12}
 */
class GetSympathyCounterCommand : TaborCommand {

    var mutualCount = 0
        private set

    var youLikedCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/fenbefen/counters"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        mutualCount = json.getInteger("mutual_count")
        youLikedCount = json.getInteger("you_liked_count")
    }
}
