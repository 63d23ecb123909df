package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Adds a video link ([videoUri]) to the feed post [userId] is writing. The server answers with the
 * video's id and thumbnail, or with an error text when it refuses the link.
 *
 * POST /feeds/video_uploader {"user_id":42,"url":"…"} → {"photo_id":77,"thumbnail":"…","error":""}
 */
class UploadPostVideoCommand(
    private val userId: Long,
    private val videoUri: String?
) : TaborCommand {

    var photoId = 0L
        private set

    var thumbnail = ""
        private set

    /** The server's refusal; empty when the link was taken. */
    var error = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/feeds/video_uploader"
        body = SafeJsonObject().also {
            it.setLong("user_id", userId)
            it.setString("url", videoUri.orEmpty())
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        photoId = json.getLong("photo_id")
        thumbnail = json.getString("thumbnail")
        error = json.getString("error")
    }
}
