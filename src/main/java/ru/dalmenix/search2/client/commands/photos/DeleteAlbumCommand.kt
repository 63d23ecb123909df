package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Deletes album [albumId] of [profileId] with its photos; the album is addressed by its id in the
 * path, as when it is edited. The caller updates the stored rows once the request has succeeded.
 */
class DeleteAlbumCommand(
    private val profileId: Long,
    private val albumId: Long
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/photos/albums/$albumId"
        setQueryParameter("profile_id", profileId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
    }
}
