/*
 * Sends one DELETE for the photo and checks the reply's status. The command fails by throwing
 * unless that status reads "deleted" in any letter case.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Deletes the owner's photo [photoId] from album [albumId] (0: the main photos).
 *
 * DELETE /photos/photos/{photoId}?album_id=3 → {"status":"deleted"}
 */
class DeletePhotoCommand(private val photoId: Long, private val albumId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/photos/photos/$photoId"
        setQueryParameter("album_id", albumId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        // Any other status throws, an empty one included, so the caller sees the deletion as
        // failed.
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
    }
}
