/*
 * Posts a comment on a user's status and reads back the stored comment. makeRequest builds a POST
 * to /comments from message, profileId, replyId and the device user agent. parseResponse then
 * fills id and replaces message with the server's text, with short emoji names turned into
 * Unicode. Set replyId before makeRequest, since the body is built from it at that moment.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.search2.utils.utils.DeviceInfo
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import app.links.ServiceDelegate
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary

class PostStatusCommentCommand(
    val profileId: Long,
    var message: String
) : TaborCommand {
    /**
     * Resolved lazily through ServiceDelegate; only its userAgent is read, when the body is built.
     */
    private val deviceInfo: DeviceInfo by ServiceDelegate(DeviceInfo::class.java)

    /**
     * Server id of the posted comment; stays 0 until parseResponse runs.
     */
    var id = 0L

    /**
     * The comment being answered; 0 means none, and then reply_id is left out of the body.
     */
    var replyId = 0L

    override fun makeRequest() = TaborHttpRequest().apply {
        path = "/comments"
        body = makeBody()
        method = "POST"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val instance = json.getJsonObject(Constants.INSTANCE)

        id = instance.getLong(Constants.ID)
        // Overwrites the text that was sent with the server's stored version of it.
        message = SmileAssetDictionary.shortNameToUnicode(instance.getString(Constants.COMMENT), false)
    }

    private fun makeBody(): ByteArray {
        val stripParam = SafeJsonObject().apply {
            setBoolean("items", true)
            setBoolean("counter", true)
        }

        return SafeJsonObject().apply {
            setString(Constants.TEXT, message)
            setString(Constants.TYPE, "status_user")
            setString(Constants.USER_AGENT, deviceInfo.userAgent)
            setLong(Constants.STATUS_USER_ID, profileId)

            if (replyId != 0L) {
                setLong(Constants.REPLY_ID, replyId)
            }
        }.toBytes()
    }

    private object Constants {
        const val INSTANCE = "instance"
        const val COMMENT = "comment"
        const val ID = "id"
        const val STATUS_USER_ID = "status_user_id"
        const val REPLY_ID = "reply_id"
        const val TEXT = "text"
        const val TYPE = "type"
        const val USER_AGENT = "user_agent"
    }
}
