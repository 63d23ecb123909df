/*
 * Removes the author given by userId from favorite authors with DELETE
 * /feeds/favorites_authors/{userId}. The command keeps no result, and parseResponse reads the
 * status value without storing or comparing it.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteAuthorFromFavoritesCommand(private val userId : Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/feeds/favorites_authors/$userId"
        method = "DELETE"

    }

    override fun parseResponse(response: TaborHttpResponse?) {
        SafeJsonObject(response?.body).getString("status")
    }
}
