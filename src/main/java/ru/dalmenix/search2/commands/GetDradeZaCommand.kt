/*
 * Fetches one page of the best authors for a week, month or all-time period and builds FeedAuthor
 * entries from two parallel arrays in the response. users holds profile data and authors holds
 * rank data, and the two are joined where an author's user_id equals a user's id. The result list
 * keeps the order of users, and each author's position and rating are taken from the matched
 * author.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.feed.FeedAuthor

class GetDradeZaCommand(private val page: Int, private val searchPeriod: SearchPeriod) :
    TaborCommand {
    /**
     * Appended to on each parseResponse call and never cleared.
     */
    var dradeZa = ArrayList<FeedAuthor>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/feeds/best_authors")
        // Zero-based locally, so page 0 is sent as "1".
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("period", searchPeriod.value)
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val body = SafeJsonObject(response?.body)
        val users = body.getJsonArray("users")
        val authors = body.getJsonArray("authors")
        // A user without a matching author adds nothing, while several authors with that user_id
        // add one entry each.
        for (i in 0 until users.length()) {

            val user = users.getJsonObject(i)
            // A missing user id throws and aborts the parse, but entries already added stay in
            // dradeZa.
            val userId = user.getLong("id")!!

            for (y in 0 until authors.length()) {
                val author = authors.getJsonObject(y)

                // A missing user_id on the author side never matches, so that author is skipped.
                if (author.getLong("user_id") == userId) {
                    dradeZa.add(
                        FeedAuthor(
                            userId,
                            user.getString("username"),
                            user.getInteger("age")!!,
                            Gender.fromId(user.getInteger("sex")!!),
                            Avatar(user.getString("avatar_url")),
                            user.getString("city"),
                            Country.fromId(user.getInteger("country_id")!!),
                            author.getInteger("position")!!,
                            author.getDouble("rating")
                        )
                    )
                }
            }
        }
    }

    /**
     * value is the exact string sent as the period parameter.
     */
    enum class SearchPeriod(val value: String) {
        WEEK("week"),
        MONTH("month"),
        TOTAL("total");

        companion object {
            /**
             * This is the inverse of value. Matching is case-sensitive, and any other string, such
             * as "Week", throws IllegalStateException.
             */
            fun parse(searchPeriod: String): SearchPeriod {
                return when (searchPeriod) {
                    "week" -> WEEK
                    "month" -> MONTH
                    "total" -> TOTAL
                    else -> throw IllegalStateException("no such type")
                }
            }
        }
    }
}
