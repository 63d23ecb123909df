package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Forbids or allows comments on a photo; albumId 0 stands for the profile's own photos. The
 * server must answer "updated", otherwise parseResponse throws.
 */
class PutPhotoBlockCommentsCommand(
    private val photoId: Long,
    private val albumId: Long,
    private val commentsBlocked: Boolean
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/photos/photos/$photoId"
        val body = SafeJsonObject()
        if (albumId != 0L) body.setLong("album_id", albumId)
        body.setBoolean("comments_blocked", commentsBlocked)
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
