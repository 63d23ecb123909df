package ru.dalmenix.search2.client.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Deletes a comment on a photo (an album photo when [isAlbumPhoto]). A null [complaint] omits the
 * parameter; otherwise it tells whether the comment is also reported.
 */
class DeletePhotoCommentCommand(
    private val commentId: Long,
    private val photoId: Long,
    private val isAlbumPhoto: Boolean,
    private val complaint: Boolean?
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/comments/$photoId"
        setQueryParameter("comment_id", commentId.toString())
        setQueryParameter("id", photoId.toString())
        setQueryParameter("type", if (isAlbumPhoto) "album_photo" else "photo")
        if (complaint != null) {
            setQueryParameter("complaint", if (complaint) "true" else "false")
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
    }
}
