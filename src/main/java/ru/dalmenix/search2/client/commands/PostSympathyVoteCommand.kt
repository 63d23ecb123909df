package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

/**
 * Sends a sympathy vote for [userId]. [isAdUser] tells that the voted profile was an advertised
 * one, [youLiked] that the vote answers a user who liked us; with [requireNext] the server also
 * sends the next profile to vote for.
 */
class PostSympathyVoteCommand(
    private val userId: Long,
    private val voteType: SympathyVoteType,
    private val isAdUser: Boolean,
    private val youLiked: Boolean,
    private val requireNext: Boolean
) : TaborCommand {

    /**
     * Number of users we liked, as the server counts it after this vote.
     */
    var count = 0
        private set

    /**
     * The next profile to vote for; null when none was asked for or none is left.
     */
    var nextProfile: SympathyVoteUser? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/fenbefen/votes"
        val body = SafeJsonObject()
        body.setLong("user_id", userId)
        body.setString("vote", voteType.apiValue)
        body.setBoolean("ad_user", isAdUser)
        body.setBoolean("you_liked", youLiked)
        body.setBoolean("require_next", requireNext)
        request.body = body.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        count = json.getInteger("count")
        if (json.hasName("next") && !json.isNull("next")) {
            val next = json.getJsonObject("next")
            val user = next.getJsonObject("user")
            val userAdapter = SafeJsonObjectExtended(user)
            nextProfile = SympathyVoteUser.forSearch(
                user.getLong("id"),
                user.getString("username"),
                user.getInteger("age"),
                userAdapter.gender("sex"),
                userAdapter.avatar("avatar_url"),
                user.getString("city"),
                userAdapter.country("country_id"),
                next.getBoolean("ad_user"),
                null,
                null
            )
        }
    }
}
