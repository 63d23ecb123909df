/*
 * Sends a multipart POST carrying the album id and the file bytes, then turns the answer into one
 * UploadFile holding either the parsed photo or the refusal text and code. parseResponse must run
 * before uploadFile is read, since the lateinit property has no value until then. The photo id
 * falls back to the nested photo's id when the top-level one is not positive.
 */
package ru.dalmenix.search2.client.commands.uploading_photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.FormBody
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.PhotoData

/**
 * Uploads one photo file into the owner's album [albumId] (0: the main photos) as a multipart
 * form. The upload itself can succeed while the photo is refused (too small, duplicate ...): the
 * answer then has no "photo" but an error text and code.
 *
 * POST /photos/photos (multipart: album_id, photo) →
 * {"photo_id":77,"photo":{"id":77,"url":"…","title":"","status":"on_check","put_date":"2026-12-15"}}
 * or {"photo_id":0,"error":"…","error_code":118}
 */
class UploadPhotoCommand(
    private val fileName: String,
    private val data: ByteArray,
    private val albumId: Long
) : TaborCommand {

    /**
     * Result of one upload: photoId and photoData are null on a refusal, while error and errorCode
     * are null when the server sends no error.
     */
    class UploadFile(
        val photoId: Long?,
        val photoData: PhotoData?,
        val error: String?,
        val errorCode: Long?
    )

    lateinit var uploadFile: UploadFile
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/photos/photos"
        setBody(FormBody().apply {
            addPart("album_id", albumId.toString())
            addPart("photo", fileName, data)
        })
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        // A photo_id of 0, as in a refusal answer, becomes null, and so does any negative value.
        val photoId = json.getLong("photo_id").takeIf { it > 0 }
        // The photo is parsed only when the key is present and is not JSON null; otherwise
        // photoData stays null.
        val photo = if (json.hasName("photo") && !json.isNull("photo")) {
            val photoJson = json.getJsonObject("photo")
            PhotoData().apply {
                id = photoJson.getLong("id")
                photoInfo.photo = Avatar(photoJson.getString("url"))
                photoInfo.title = photoJson.getString("title")
                // Any status text other than on_check or blocked counts as Confirmed.
                photoInfo.status = when (photoJson.getString("status")) {
                    "on_check" -> PhotoStatus.OnCheck
                    "blocked" -> PhotoStatus.Blocked
                    else -> PhotoStatus.Confirmed
                }
                // putDate keeps its default when date() yields null for put_date.
                SafeJsonObjectExtended(photoJson).date("put_date")?.let { photoInfo.putDate = it }
                // The album comes from the request, not from the answer, so the photo is tagged
                // with albumId even when that is 0.
                photoAlbumData.id = albumId
            }
        } else {
            null
        }
        // Example: {"photo_id":0,"error":"…","error_code":118} gives UploadFile(null, null, "…",
        // 118). An empty error text becomes null, and so does an error_code of 0.
        uploadFile = UploadFile(
            photoId ?: photo?.id,
            photo,
            json.getString("error").ifEmpty { null },
            json.getLong("error_code").takeIf { it != 0L }
        )
    }
}
