package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.fenbefen.SuperlikeLimits

/**
 * Reads the owner's super like limits: the bought stock and the VIP and paid buckets, each with
 * its count and the seconds until it resets (0 when it does not reset). FenbefenRepository
 * publishes limits and schedules a refresh at the earliest reset.
 */
class GetSuperLikesCommand : TaborCommand {
    var limits: SuperlikeLimits? = null

    override fun makeRequest(): TaborHttpRequest {
        return RequestBuilder.createRequestWithPath("GET", "/services/super_likes")
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        limits = SuperlikeLimits(
            stock = json.getInteger("stock"),
            vip = bucket(json.getJsonObject("vip")),
            paid = bucket(json.getJsonObject("paid")),
        )
    }

    private fun bucket(json: SafeJsonObject): SuperlikeLimits.Bucket =
        SuperlikeLimits.Bucket(count = json.getInteger("count"), ttlSeconds = json.getLong("ttl"))
}
