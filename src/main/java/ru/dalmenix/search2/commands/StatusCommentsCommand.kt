/*
 * Fetches one page of comments on a user's status and turns the JSON reply into StatusComment
 * records, plus the status's own id, date and total comment count. makeRequest builds the query
 * from page and profileId, and parseResponse reads the reply afterwards. Until parseResponse runs,
 * count and statusId stay 0 and statusDateTime holds the construction time. Each item's comment
 * object and user object are merged into one StatusComment, kept in reply order.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class StatusCommentsCommand(
        val page: Int,
        val profileId: Long
) : TaborCommand {
    /**
     * This is the total from the reply's counter object, not the size of statusComments, which
     * only holds the parsed items.
     */
    var count = 0
    var statusId = 0L
    var statusDateTime: DateTime = DateTime.now()
    val statusComments = mutableListOf<StatusComment>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/comments"
        // page is zero-based here but the query is one-based, so page 0 is sent as page=1.
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("status_user_id", profileId.toString())
        request.setQueryParameter("limit", "25")
        request.setQueryParameter("type", "status_user")
        request.setQueryParameter("require[items]", "true")
        request.setQueryParameter("require[counter]", "true")
        return request
    }

    /**
     * The response must be non-null, since the !! throws before anything is parsed. Comments are
     * appended to statusComments without clearing it, so a second call adds a second set.
     */
    override fun parseResponse(response: TaborHttpResponse?) {
        val safeJson = SafeJsonObject(response!!.body)
        val parent = safeJson.getJsonObject("parent")
        val parentAdapter = SafeJsonObjectExtended(parent)
        val items = safeJson.getJsonArray("items")
        for (position in 0 until items.length()) {
            val safeJsonStatusComment = items.getJsonObject(position)
            val safeJsonComment = safeJsonStatusComment.getJsonObject("comment")
            val safeJsonCommentAdapter = SafeJsonObjectExtended(safeJsonComment)
            val safeJsonUser = safeJsonStatusComment.getJsonObject("user")
            val safeJsonUserAdapter = SafeJsonObjectExtended(safeJsonUser)
            // Each record keeps its page and its position within this page's items. With the fixed
            // limit of 25, position 0 on page 2 is the 51st comment overall.
            statusComments.add(StatusComment(
                    page,
                    position,
                    safeJsonUser.getLong("id"),
                    safeJsonComment.getLong("id"),
                    safeJsonCommentAdapter.dateTime("putdate"),
                    SmileAssetDictionary.shortNameToUnicode(safeJsonComment.getString("text"), true),
                    safeJsonUser.getString("username"),
                    safeJsonUser.getInteger("age"),
                    safeJsonUserAdapter.avatar("avatar_url"),
                    safeJsonUserAdapter.gender("sex"),
                    safeJsonUserAdapter.country("country_id"),
                    safeJsonUser.getString("city"),
                    safeJsonUserAdapter.onlineStatus("online_status")
            ))
        }
        // The counter and parent fields are read only after the loop, so if item parsing throws,
        // count, statusId and statusDateTime keep their earlier values.
        val counter = safeJson.getJsonObject("counter")
        count = counter.getInteger("count")
        statusId = parent.getLong("id")
        statusDateTime = parentAdapter.dateTime("putdate")
    }

    data class StatusComment(
            val page: Int,
            val position: Int,
            val profileId: Long,
            val id: Long,
            val putDate: DateTime,
            val text: String,
            val userName: String,
            val age: Int,
            val avatar: Avatar,
            val gender: Gender,
            val country: Country,
            val city: String,
            val onlineStatus: OnlineStatus
    )
}
