package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Appeals the blocking of photo [photoId] with the owner's [text]. [isCreated] is true once the
 * server has answered that the appeal was created.
 */
class PostPhotoAppealCommand(
    private val photoId: Long,
    private val text: String
) : TaborCommand {

    var isCreated = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/photos/photos/$photoId/appeals"
        val body = SafeJsonObject()
        body.setString("text", text)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        isCreated = status.equals("created", ignoreCase = true)
    }
}
