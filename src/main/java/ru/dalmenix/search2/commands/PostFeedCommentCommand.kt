/*
 * Posts a comment on a feed post, optionally as a reply to a profile, through POST /comments.
 * After the reply is parsed, commentId holds the new comment's id, and message is replaced by the
 * server's stored text with short names converted by SmileAssetDictionary.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import app.links.ServiceDelegate
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary

class PostFeedCommentCommand(
    private val postId: Long,
    var message: String,
    private val replyProfileId: Long? = null
) : TaborCommand {

    /**
     * Resolved through ServiceDelegate and read only when the body is built, for the user_agent
     * field.
     */
    private val deviceInfo: DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    var commentId: Long = 0

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/comments"
        request.method = "POST"
        request.body = makeBody()
        return request
    }

    private fun makeBody(): ByteArray {
        val jo = SafeJsonObject()
        jo.setString("text", message)
        jo.setString("type", "feed_posts_all")
        jo.setString("user_agent", deviceInfo.userAgent)
        jo.setLong("id", postId)
        // A null replyProfileId leaves reply_id out, so the comment goes to the post itself.
        if (replyProfileId != null) jo.setLong("reply_id", replyProfileId)
        return jo.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response fails here on the !! operator before any field is changed.
        val jo = SafeJsonObject(response!!.body)
        jo.getJsonObject("instance").let { instance ->
            commentId = instance.getLong("id")
            // The text the caller passed in is lost here; callers should read message only after
            // this step if they want the server's version.
            message = SmileAssetDictionary.shortNameToUnicode(instance.getString("comment"), false)
        }
    }

}
