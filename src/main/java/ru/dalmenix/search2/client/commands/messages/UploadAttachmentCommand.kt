package ru.dalmenix.search2.client.commands.messages

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.FormBody
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.data.MessageAttachmentData

/**
 * Uploads a photo to attach to the next message in the dialog with [dialogId], as a multipart
 * form. The upload can succeed while the photo is refused: the answer then carries an error text.
 *
 * POST /messages/photos (multipart: user_id, width, height, photo) →
 * {"photo_id":77,"tag":"img#…","thumb":"…","error":""}
 */
class UploadAttachmentCommand(
    private val fileName: String,
    private val data: ByteArray,
    private val width: Int,
    private val height: Int,
    private val dialogId: Long
) : TaborCommand {

    /** Filled by parseResponse. */
    val messageAttachment = MessageAttachmentData()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/messages/photos"
        setBody(FormBody().apply {
            addPart("user_id", dialogId.toString())
            addPart("width", width.toString())
            addPart("height", height.toString())
            addPart("photo", fileName, data)
        })
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        messageAttachment.photoId = json.getLong("photo_id")
        messageAttachment.tag = json.getString("tag")
        messageAttachment.thumb = json.getString("thumb")
        messageAttachment.error = json.getString("error")
    }
}
