/*
 * Fetches the list of feed interests from /feeds/interests with caching off and turns each element
 * of the reply into an InterestData of name and id.
 */
package ru.dalmenix.search2.commands

import kotlin.collections.emptyList

import org.quanotro.utils.safejson.SafeJsonArray

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.feed.InterestData

class InterestsCommand() : TaborCommand {
    /**
     * Список интересов
     */
    var interests: List<InterestData> = emptyList()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/feeds/interests"
        request.cacheEnabled = false
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonArray(response?.body)
        // The body is a top-level JSON array, not an object; each element gives interest and
        // interest_id, and the result replaces interests.
        interests = (0 until json.length()).map { json.getJsonObject(it) }.map { InterestData(it.getString("interest"), it.getInteger("interest_id")) }

    }
}
