/*
 * Removes an uploaded feed post photo with a DELETE to /feeds/photo_uploader/{photoId} that has no
 * body. parseResponse reads the reply's status string and keeps no result from it.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class RemovePostPhotoCommand(private val photoId: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().apply {
            this.path = "/feeds/photo_uploader/${photoId}"
            this.method = "DELETE"
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        SafeJsonObject(response?.body).getString("status")
    }
}
