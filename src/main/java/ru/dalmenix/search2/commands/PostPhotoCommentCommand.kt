/*
 * Posts a comment on a photo through POST /comments, optionally as a reply to a profile. The photo
 * is marked as standalone or in an album by albumId. After the reply, sentId holds the server's
 * comment id and sentMessage holds a locally built display text.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import app.links.ServiceDelegate

class PostPhotoCommentCommand(
        private val profileId: Long,
        private val photoId: Long,
        private val albumId: Long,
        private val message: String,
        private val answerId: Long = 0,
        private val answerName: String = ""
) : TaborCommand {

    private val deviceInfo: DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    /**
     * Both stay at their defaults until parseResponse runs.
     */
    var sentId: Long = 0
    var sentMessage: String = ""

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/comments"
        request.method = "POST"

        val json = SafeJsonObject()
        json.setString("text", message)
        json.setString("user_agent", deviceInfo.userAgent)
        // albumId only picks the type: 0 gives "photo", any other value gives "album_photo". Its
        // value is not sent.
        json.setString("type", if (albumId == 0L) "photo" else "album_photo")
        json.setLong("id", photoId)
        // An answerId of 0 means the comment is not a reply, so reply_id is left out.
        if (answerId != 0L) json.setLong("reply_id", answerId)

        request.body = json.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        sentId = json.getJsonObject("instance").getLong("id")

        // Built from the command's own fields, not from the reply. With answerId 5, answerName
        // "name" and message "hi", the result is "[reply]name[/reply] hi".
        sentMessage = if(answerId != 0L) {
            "[reply]$answerName[/reply] $message"
        } else {
            message
        }
    }

}
