/*
 * Fetches one page of comments on a profile's status and turns each returned item into a
 * StatusComment. makeRequest must run first to build the query; parseResponse then appends to
 * statusComments and fills count, statusId and statusDateTime from the same body. Until
 * parseResponse runs, statusId stays 0 and statusDateTime holds the construction time.
 */
package ru.dalmenix.search2.client.commands

import org.joda.time.DateTime
import http.TaborHttpRequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.repositories.EmojiRepository
import org.quanotro.utils.safejson.SafeJsonObject

class StatusCommentsCommand(val page: Int, val profileId: Long) : TaborCommand {

    /**
     * One parsed comment; page and position locate it, with position being its index within the
     * returned items of that page.
     */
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

    /**
     * Set from the "parent" object only after all items have been parsed.
     */
    var statusId: Long = 0
    var statusDateTime: DateTime = DateTime.now()

    /**
     * Taken from "counter.count" in the response, not from the size of statusComments.
     */
    var count: Int = 0

    /**
     * Appended to and never cleared, so parsing a second response adds to the comments already
     * held.
     */
    val statusComments = mutableListOf<StatusComment>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.createRequest("/comments")
        // The constructor page is counted from zero but the server's is not, so page 0 is sent as
        // "page=1".
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("status_user_id", profileId.toString())
        // A fixed page size of 25 items per request.
        request.setQueryParameter("limit", 25.toString())
        request.setQueryParameter("type", "status_user")
        request.setQueryParameter("require[items]", "true")
        request.setQueryParameter("require[counter]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val parentJson = json.getJsonObject("parent")
        val parentJsonExtended = SafeJsonObjectExtended(parentJson)

        val itemsJson = json.getJsonArray("items")
        // The loop index becomes the comment's position, so for page 2 the items get positions 0
        // to 24 with page 2 on each.
        for (i in 0 until itemsJson.length()) {
            val itemJson = itemsJson.getJsonObject(i)

            val commentJson = itemJson.getJsonObject("comment")
            val commentJsonExtended = SafeJsonObjectExtended(commentJson)

            val profileJson = itemJson.getJsonObject("user")
            val profileJsonExtended = SafeJsonObjectExtended(profileJson)

            statusComments.add(
                StatusComment(
                    page,
                    i,
                    profileJson.getLong("id"),
                    commentJson.getLong("id"),
                    commentJsonExtended.dateTime("putdate"),
                    EmojiRepository.shortNameToUnicode(commentJson.getString("text")),
                    profileJson.getString("username"),
                    profileJson.getInteger("age"),
                    profileJsonExtended.avatar("avatar_url"),
                    profileJsonExtended.gender("sex"),
                    profileJsonExtended.country("country_id"),
                    profileJson.getString("city"),
                    profileJsonExtended.onlineStatus("online_status")
                )
            )
        }

        count = json.getJsonObject("counter").getInteger("count")
        statusId = parentJson.getLong("id")
        statusDateTime = parentJsonExtended.dateTime("putdate")
    }
}
