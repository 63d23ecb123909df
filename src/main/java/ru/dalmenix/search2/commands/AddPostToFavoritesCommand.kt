/*
 * Adds a post to favourites by posting a JSON body with a single "id" field, holding postId, to
 * /feeds/favorites_posts.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class AddPostToFavoritesCommand(private val postId: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/feeds/favorites_posts"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val body = SafeJsonObject()
        body.setLong("id", postId)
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
