package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus

/**
 * Creates an album of the signed-in profile. The body is the one the older album commands send:
 * the password (twice) only for a Private album. [albumId] is the id the server gave the album.
 */
class CreatePhotoAlbumCommand(
    private val title: String,
    private val status: PhotoAlbumStatus,
    private val password: String
) : TaborCommand {

    var albumId = 0L
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/photos/albums"
        val album = SafeJsonObject()
        album.setString("title", title)
        if (status == PhotoAlbumStatus.Private) {
            album.setString("password", password)
            album.setString("password_confirmation", password)
        }
        album.setString("status", when (status) {
            PhotoAlbumStatus.Public -> "public"
            PhotoAlbumStatus.Private -> "private"
            PhotoAlbumStatus.Friends -> "friends"
            else -> ""
        })
        val body = SafeJsonObject()
        body.setObject("album", album)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        albumId = SafeJsonObject(response!!.body).getLong("id")
    }
}
