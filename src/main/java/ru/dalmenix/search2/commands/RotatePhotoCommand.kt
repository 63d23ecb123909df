/*
 * Asks the server to rotate one photo with a POST to /photos/photos_editor/{photoId}/rotate. The
 * JSON body names the photo kind and the angle taken from Rotation. parseResponse throws
 * RuntimeException unless the reply status equals rotated, with case ignored.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class RotatePhotoCommand(
    private val photoId: Long,
    private val albumId: Long,
    private val rotation: Rotation
) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        // For a photoId of 42, the path becomes /photos/photos_editor/42/rotate.
        request.path = "/photos/photos_editor/%d/rotate".format(photoId)
        val requestBody = SafeJsonObject().also { json ->
            json.setString("type", if (albumId != 0L) "album_photo" else "photo")
            json.setInteger("angle", rotation.toApi())
        }
        request.body = requestBody.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseJson = SafeJsonObject(response.body)
        val status = responseJson.getString("status")
        if (!status.equals("rotated", true)) {
            throw RuntimeException("The photo has not been rotated")
        }
    }

    enum class Rotation {
        Left,
        Right;

        fun toApi(): Int = if (this == Left) -90 else 90
    }
}
