/*
 * Fetches the title of one YouTube video from the YouTube Data API. makeRequest builds the full
 * videos URL with the snippet part, and parseResponse reads the title of the first returned item
 * into title.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetYoutubeVideoInfo(private val videoId: String, private val googleApiKey: String) : TaborCommand {
    lateinit var title: String

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.url = "https://www.googleapis.com/youtube/v3/videos?part=snippet&id=$videoId&key=$googleApiKey"
        request.setNeedSignRequest(false)
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val root = SafeJsonObject(response?.body)
        // Only the first item is read; with a single id in the query, items holds at most that one
        // video.
        val video = root.getJsonArray("items").getJsonObject(0)
        val snippet = video.getJsonObject("snippet")
        title = snippet.getString("title")
    }

}
