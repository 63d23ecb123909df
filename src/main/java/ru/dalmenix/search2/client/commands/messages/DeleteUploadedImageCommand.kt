/*
 * Sends a DELETE for one photo id in the path and succeeds only when the reply's status is
 * deleted.
 */
package ru.dalmenix.search2.client.commands.messages

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Deletes a photo that was uploaded as a message attachment but not sent yet.
 *
 * DELETE /messages/photos/{photoId} → {"status":"deleted"}
 */
class DeleteUploadedImageCommand(private val photoId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        // The id goes into the path, and there is no body or query.
        path = "/messages/photos/$photoId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        // Letter case is ignored. Any other status throws, and nothing stored is updated in either
        // case.
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
    }
}
