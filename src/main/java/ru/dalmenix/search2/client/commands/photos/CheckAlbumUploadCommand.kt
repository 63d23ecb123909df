package ru.dalmenix.search2.client.commands.photos

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Asks whether the signed-in profile may upload photos into album [albumId] now. A refusal comes
 * back as an error of the request, whose text the caller shows.
 *
 * GET /photos/albums/{albumId}/upload → {"status":"allowed"}
 */
class CheckAlbumUploadCommand(private val albumId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/photos/albums/$albumId/upload"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("allowed", ignoreCase = true)) {
            throw IllegalStateException("Upload is not allowed: $status")
        }
    }
}
