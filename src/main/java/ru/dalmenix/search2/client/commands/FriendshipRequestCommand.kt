package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Asks [userId] for friendship. When that user had already asked the owner, the two become
 * friends at once; otherwise the request waits for an answer.
 *
 * POST /friends {"user_id":42} → {"status":"friends"} or {"status":"requested"}
 */
class FriendshipRequestCommand(private val userId: Long) : TaborCommand {

    /** True when the request made the users friends. */
    var isFriend = false
        private set

    /** True when the request now waits for the user's answer. */
    var isRequestOutPresent = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "POST"
        path = "/friends"
        body = SafeJsonObject().also { it.setLong("user_id", userId) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        isFriend = status.equals("friends", ignoreCase = true)
        isRequestOutPresent = status.equals("requested", ignoreCase = true)
    }
}
