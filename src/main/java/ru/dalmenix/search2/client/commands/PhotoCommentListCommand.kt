/*
 * Builds a query for one page of a photo's comments and turns each answer item into a PhotoComment
 * appended to photoComments. The request's page is one-based while the constructor's is
 * zero-based. Only whether albumId is zero reaches the server, and it does so as the type. Each
 * item pairs a "comment" object with a "user" object: the comment gives the id, text and date, and
 * the user gives the sender's fields.
 */
package ru.dalmenix.search2.client.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

/**
 * Loads one page of the comments on a photo (the first page is 0), each with its sender. An
 * albumId of 0 stands for the profile's own photos.
 */
class PhotoCommentListCommand(
    private val profileId: Long,
    private val photoId: Long,
    private val albumId: Long,
    private val page: Int
) : TaborCommand {

    /**
     * Parsing only appends.
     */
    val photoComments = mutableListOf<PhotoComment>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/comments"
        // albumId's value itself is not sent: 0 gives type photo and any other value gives
        // album_photo.
        request.setQueryParameter("type", if (albumId == 0L) "photo" else "album_photo")
        request.setQueryParameter("id", photoId.toString())
        request.setQueryParameter("user_id", profileId.toString())
        // The constructor's page is zero-based and the server's is one-based, so page 0 becomes
        // page=1 and page 2 becomes page=3.
        request.setQueryParameter("page", (page + 1).toString())
        // Each page asks for 25 comments, a fixed number.
        request.setQueryParameter("limit", "25")
        // Asks for the "items" array that parseResponse walks.
        request.setQueryParameter("require[items]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException before any comment is added.
        val json = SafeJsonObject(response!!.body)
        val items = json.getJsonArray("items")
        // Items are appended in the answer's order, and the list is never cleared, so parsing the
        // same answer twice adds every comment twice.
        for (i in 0 until items.length()) {
            val item = items.getJsonObject(i)
            val comment = item.getJsonObject("comment")
            val user = item.getJsonObject("user")
            val typedUser = SafeJsonObjectExtended(user)
            // text passes through SmileAssetDictionary.shortNameToUnicode and putDate is read from
            // the comment object; every other field but id comes from the user object.
            photoComments.add(
                PhotoComment(
                    id = comment.getLong("id"),
                    profileId = user.getLong("id"),
                    userName = user.getString("username"),
                    avatar = typedUser.avatar("avatar_url"),
                    age = user.getInteger("age"),
                    gender = typedUser.gender("sex"),
                    country = typedUser.country("country_id"),
                    city = user.getString("city"),
                    onlineStatus = typedUser.onlineStatus("online_status"),
                    lastVisitTime = typedUser.dateTime("last_visit_time"),
                    text = SmileAssetDictionary.shortNameToUnicode(comment.getString("text"), true),
                    putDate = SafeJsonObjectExtended(comment).dateTime("putdate")
                )
            )
        }
    }

    data class PhotoComment(
        val id: Long,
        val profileId: Long,
        val userName: String,
        val avatar: Avatar,
        val age: Int,
        val gender: Gender,
        val country: Country,
        val city: String,
        val onlineStatus: OnlineStatus,
        val lastVisitTime: DateTime,
        val text: String,
        val putDate: DateTime
    )
}
