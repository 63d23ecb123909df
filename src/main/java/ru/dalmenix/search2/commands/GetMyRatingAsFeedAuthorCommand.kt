/*
 * Fetches the current user's feed-author rating for a chosen period and copies its four numbers
 * into public properties. Each property keeps its zero default until parseResponse runs.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetMyRatingAsFeedAuthorCommand(
    private val searchPeriod: SearchPeriod,
) : TaborCommand {
    /**
     * rating and difference are read as doubles; position and target are read as integers.
     */
    var rating: Double = 0.0
    var position: Int = 0
    var difference: Double = 0.0
    var target: Int = 0

    /**
     * This is separate from GetFeedsCommand.SearchPeriod: it adds TOTAL and has no half-day or day
     * value. value is sent as the period parameter.
     */
    enum class SearchPeriod(val value: String) {
        WEEK("week"),
        MONTH("month"),
        TOTAL("total")
    }

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/feeds/ratings"
        req.setQueryParameter("period", searchPeriod.value)
        return req
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val safeJsonObject = SafeJsonObject(response?.body)
        rating = safeJsonObject.getDouble("rating")
        position = safeJsonObject.getInteger("position")
        difference = safeJsonObject.getDouble("difference")
        target = safeJsonObject.getInteger("target")
    }
}
