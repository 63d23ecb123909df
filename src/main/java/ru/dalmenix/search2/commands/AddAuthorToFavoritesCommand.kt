/*
 * Adds an author to favourites by posting a JSON body with a single "id" field, holding userId, to
 * /feeds/favorites_authors.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class AddAuthorToFavoritesCommand(private val userId: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/feeds/favorites_authors"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        body.setLong("id", userId)
        return body.toBytes()
    }

    /**
     * The status field is read but its value is not stored, so the command exposes no outcome to
     * its caller.
     */
    override fun parseResponse(response: TaborHttpResponse?) {
        val body = response?.body
        SafeJsonObject(body).getString("status")
    }
}
