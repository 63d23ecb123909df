package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.FriendsDao

/**
 * Withdraws the owner's friend request to [userId]. With [useRepositories] the user is taken out
 * of the stored lists here.
 *
 * POST /friends/remove_out_requests {"user_id":42} → {"status":"removed"}
 */
class PostRemoveOutRequestFriendCommand(
    private val userId: Long,
    private val useRepositories: Boolean
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/remove_out_requests"
        body = SafeJsonObject().also {
            it.setLong("user_id", userId)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        FriendsCommandStatus.check(response, "removed")
        if (useRepositories) {
            ServiceLocator.getService<FriendsDao>(FriendsDao::class.java).remove(userId)
        }
    }
}
