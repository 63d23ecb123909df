package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.ComplaintTarget

/**
 * Sends a complaint about [userId], or about something of theirs that [target] names: [photoId] is
 * the photo, status or post it concerns, [text] the id of the comment or message, [reason] the
 * reason picked and [complaintText] the words the user added. Null values are left out.
 */
class UsersComplaintCommand(
    private val userId: Long,
    private val target: ComplaintTarget,
    private val photoId: Long?,
    private val text: Long?,
    private val reason: ComplaintReason?,
    private val complaintText: String?
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setMethod("POST")
        request.setPath("/complaints")
        request.setVersion("v2")
        request.setBody(makeBody())
        return request
    }

    /**
     * Each optional key is left out only when its value is null; an empty comment is still sent.
     */
    private fun makeBody() : ByteArray {
        val json = SafeJsonObject()
        json.setString("type", toType())
        json.setLong("id", userId)
        photoId?.let { json.setLong("object_id", it) }
        text?.let { json.setLong("text_id", it) }
        reason?.let { json.setInteger("reason", it.code) }
        complaintText?.let { json.setString("comment", it) }
        return json.toBytes()
    }

    private fun toType(): String {
        // The when covers every target, so a new target won't compile until it gets a type here.
        return when(target) {
            ComplaintTarget.User -> "user"
            ComplaintTarget.Message -> "message"
            ComplaintTarget.StatusUser -> "status_user"
            ComplaintTarget.FeedPostsAll -> "feed_posts_all"
            ComplaintTarget.Photo -> "photo"
            ComplaintTarget.AlbumPhoto -> "album_photo"
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        val status = json.getString("status")
        // The status is compared ignoring case, so "Created" also counts as success.
        if (!status.equals("created", ignoreCase = true)) {
            throw RuntimeException("status is not created")
        }
    }
}
