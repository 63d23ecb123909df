package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.FormBody
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Uploads a picture for the feed post [userId] is writing, as a multipart form. The upload can
 * succeed while the picture is refused: the answer then carries an error text and no photo.
 *
 * POST /feeds/photo_uploader (multipart: user_id, photo) →
 * {"photo_id":77,"thumbnail":"…","error":""}
 */
class UploadPostImageCommand(
    private val userId: Long,
    private val fileName: String,
    private val data: ByteArray
) : TaborCommand {

    var photoId = 0L
        private set

    var thumbnail = ""
        private set

    /** The server's refusal; empty when the picture was taken. */
    var error = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/feeds/photo_uploader"
        setBody(FormBody().apply {
            addPart("user_id", userId.toString())
            addPart("photo", fileName, data)
        })
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        photoId = json.getLong("photo_id")
        thumbnail = json.getString("thumbnail")
        error = json.getString("error")
    }
}
