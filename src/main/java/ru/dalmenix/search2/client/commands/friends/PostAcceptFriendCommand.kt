package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Accepts [userId]'s friend request. With [useRepositories] the user moves to the stored friends
 * here; callers that update the lists themselves pass false.
 *
 * POST /friends/accept {"user_id":42} → {"status":"accepted"}
 */
class PostAcceptFriendCommand(
    private val userId: Long,
    private val useRepositories: Boolean
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/accept"
        body = SafeJsonObject().also {
            it.setLong("user_id", userId)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        FriendsCommandStatus.check(response, "accepted")
        if (useRepositories) {
            ServiceLocator.getService<FriendsDao>(FriendsDao::class.java).add(userId, FriendListType.AllFriends)
        }
    }
}
