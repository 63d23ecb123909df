/*
 * Removes post postId from favorite posts with DELETE /feeds/favorites_posts/{postId}. Nothing
 * from the reply is stored, since parseResponse reads status without keeping or comparing it.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeletePostFromFavoritesCommand(private val postId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/feeds/favorites_posts/$postId"
        method = "DELETE"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        SafeJsonObject(response?.body).getString("status")
    }
}
