/*
 * Buys count super likes: makeRequest POSTs a JSON body holding count to /services/super_likes,
 * and parseResponse accepts only status "bought", compared case-insensitively.
 */
package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import org.quanotro.utils.safejson.SafeJsonObject

class BuySuperLikesCommand(private val count: Int) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = RequestBuilder.createRequestWithPath("POST", "/services/super_likes")
        val body = SafeJsonObject()
        body.setInteger("count", count)
        request.setBody(body.toBytes())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val rs = SafeJsonObject(response.body)
        // Any other status throws RuntimeException, so the caller sees the purchase as failed.
        if (!rs.getString("status").equals("bought", ignoreCase = true)) {
            throw RuntimeException("The status is not bought")
        }
    }
}
