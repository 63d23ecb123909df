/*
 * Sends an app rating and an optional comment as a PUT to /app_stars. parseResponse throws
 * RuntimeException when the reply's updated flag is false.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class RateAppCommand(
    private val rate: Int? = null,
    private val comment: String? = null
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/app_stars"
        request.method = "PUT"
        request.body = makeBody()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val updated = json.getBoolean("updated")
        if (!updated) throw RuntimeException("Не удалось оставить отзыв")
    }

    /**
     * Each null argument leaves its key out of the body. RateAppCommand() with both defaults sends
     * an empty JSON object, and RateAppCommand(5) sends only rating 5.
     */
    private fun makeBody(): ByteArray {
        val json = SafeJsonObject()
        rate?.let { json.setInteger("rating", it) }
        comment?.let { json.setString("comment", it) }
        return json.toBytes()
    }
}
