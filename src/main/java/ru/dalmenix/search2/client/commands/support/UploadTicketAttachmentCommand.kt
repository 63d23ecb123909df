/*
 * Uploads a list of images to the support uploader as one multipart POST and turns the server's
 * grouped reply into a flat list of per-image results. makeRequest builds the form from the images
 * plus the optional dialog and section ids. parseResponse runs on the reply, fills results, and
 * may overwrite ticketId with the dialog id the server returns.
 */
package ru.dalmenix.search2.client.commands.support

import android.annotation.SuppressLint

import app.ui.RequestBuilder

import ru.dalmenix.search2.client.api.FormBody
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.UploadImage
import org.quanotro.utils.safejson.SafeJsonArray

import ru.dalmenix.search2.repositories.support.data.TicketMessage

/**
 * ticketId is a var because parseResponse replaces it with the dialog id from each completed
 * upload.
 */
class UploadTicketAttachmentCommand(private val uploadImages: List<UploadImage>, var ticketId: Int?, private val sectionId: Int?) : TaborCommand {

    /**
     * A completed upload fills only image, and a failed one fills error and errorCode;
     * parseResponse never sets fatal to true.
     */
    data class ImageResult(
        val image: TicketMessage.ImageValue? = null,
        val error: String? = null,
        val errorCode: Int = 0,
        val fatal: Boolean = false,
    )
    /**
     * Stays empty until parseResponse has run; order follows the reply's groups, not upload order,
     * so localId is what links a result back to its image.
     */
    var results: List<ImageResult> = emptyList()
        private set

    private fun createFormBody(): FormBody {
        return FormBody().apply {
            // Each file is sent with its list index as client_side_file_ids[], so the third image
            // goes with "2", and the reply echoes it as client_side_file_id.
            uploadImages.forEachIndexed { index, (selectedFile, inputStreamProvider) ->
                addPart("files[]", selectedFile, inputStreamProvider)
                addPart("client_side_file_ids[]", index.toString())
            }

            // With a null ticketId no dialog id is sent at all.
            if (ticketId != null) {
                addPart("support_dialog_id", ticketId.toString())
            }

            if (sectionId != null) {
                addPart("support_section_id", sectionId.toString())
            }
        }
    }

    override fun makeRequest(): TaborHttpRequest {
        return RequestBuilder.createRequestWithPath("POST", "/support/uploader").apply {
            setBody(createFormBody())
        }
    }

    @SuppressLint("DefaultLocale")
    override fun parseResponse(response: TaborHttpResponse) {
        // The body is read as an array of groups, each with a type and a data array.
        val jsonArray = SafeJsonArray(response.body)
        // Each group maps to a list and the lists are flattened: a complete group of 2 and a
        // failed group of 1 give 3 results.
        results = (0 until jsonArray.length()).map { index ->
            val jsonObject = jsonArray.getJsonObject(index)
            when (jsonObject.getString("type")) {
                "complete_uploads" -> {
                    val dataArray = jsonObject.getJsonArray("data")
                    (0 until dataArray.length()).map { dataIndex ->
                        val data = dataArray.getJsonObject(dataIndex)
                        // Set once per completed entry, so after several entries the last one's
                        // dialog id is kept.
                        ticketId = data.getInteger("support_dialog_id")
                        // getString results for the local id and bb are asserted non-null with !!,
                        // and a blank value is stored as null.
                        ImageResult(
                            // The photo's companion, photo and seed ids are the uid, pid and seed
                            // of the image tag.
                            image = TicketMessage.ImageValue(
                                putDate = data.getString("putdate"),
                                uid = data.getInteger("support_companion_id"),
                                shard = data.getInteger("shard"),
                                pid = data.getInteger("support_photo_id"),
                                seed = data.getInteger("sid"),
                                localId = data.getString("client_side_file_id")!!.ifBlank { null },
                                bb = data.getString("bb")!!.ifBlank { null }
                            )
                        )
                    }
                }

                "failed_uploads" -> {
                    val dataArray = jsonObject.getJsonArray("data")
                    (0 until dataArray.length()).map { dataIndex ->
                        val data = dataArray.getJsonObject(dataIndex)
                        ImageResult(
                            error = data.getString("error"),
                            errorCode = data.getInteger("error_code"),
                            fatal = false
                        )
                    }
                }

                else -> {
                    // Any other group type yields one empty ImageResult per data entry, which
                    // keeps the count of results.
                    val dataArray = jsonObject.getJsonArray("data")
                    (0 until dataArray.length()).map { dataIndex ->
                        dataArray.getJsonObject(dataIndex)
                        ImageResult()
                    }
                }
            }
        }.flatten()
    }
}
