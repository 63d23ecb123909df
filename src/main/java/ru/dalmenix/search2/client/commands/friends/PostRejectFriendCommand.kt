/*
 * Posts the user id. After the status check passes, it drops that user from the stored friend data
 * through FriendsDao.remove if useRepositories is set.
 */
package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.FriendsDao

/**
 * Rejects [userId]'s friend request. With [useRepositories] the request is taken out of the
 * stored lists here.
 *
 * POST /friends/reject {"user_id":42} → {"status":"rejected"}
 */
class PostRejectFriendCommand(
    private val userId: Long,
    private val useRepositories: Boolean
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/reject"
        body = SafeJsonObject().also {
            // The id is sent as a JSON number under user_id.
            it.setLong("user_id", userId)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The check throws before the store is touched when the status is not rejected, so a
        // failed reject leaves the stored request in place.
        FriendsCommandStatus.check(response, "rejected")
        if (useRepositories) {
            ServiceLocator.getService<FriendsDao>(FriendsDao::class.java).remove(userId)
        }
    }
}
