package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Makes a photo the primary one of its album, or of the profile when albumId is 0. The server
 * must answer "updated", otherwise parseResponse throws.
 */
class PrimaryPhotoCommand(
    private val photoId: Long,
    private val albumId: Long
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/photos/photos/$photoId"
        val body = SafeJsonObject()
        if (albumId != 0L) body.setLong("album_id", albumId)
        body.setBoolean("primary", true)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("updated", true)) {
            throw IllegalStateException("Unexpected status: $status")
        }
    }
}
