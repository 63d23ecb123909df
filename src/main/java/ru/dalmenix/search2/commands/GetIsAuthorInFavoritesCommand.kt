/*
 * Asks whether the author with userId is in the favorites list, with the id placed in the path.
 * isInFavorites starts false and becomes true only when the response status is the text "true" in
 * any letter case.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetIsAuthorInFavoritesCommand(
    private val userId: Long,
) : TaborCommand {

    var isInFavorites: Boolean = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/feeds/favorites_authors/$userId"
        return req
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val responseObj = SafeJsonObject(response?.body)
        // Any status value other than "true", such as "false" or "yes", gives false.
        isInFavorites = responseObj.getString("status").equals("true", ignoreCase = true)
    }
}
