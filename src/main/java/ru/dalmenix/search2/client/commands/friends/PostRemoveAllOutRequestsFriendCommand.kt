/*
 * Posts an empty JSON object to the bulk withdraw path. After FriendsCommandStatus confirms
 * removed, it clears the stored outgoing-request list if useRepositories is set.
 */
package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Withdraws every outgoing friend request. With [useRepositories] the stored list of outgoing
 * requests is cleared here.
 *
 * POST /friends/remove_out_requests → {"status":"removed"}
 */
class PostRemoveAllOutRequestsFriendCommand(private val useRepositories: Boolean) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/remove_out_requests"
        // Having no user_id in the body is what makes this the bulk call.
        // PostRemoveOutRequestFriendCommand posts to the same path with a user_id to withdraw one
        // request.
        body = SafeJsonObject().toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The check throws before the store is cleared, so the local list empties only when the
        // server confirms.
        FriendsCommandStatus.check(response, "removed")
        if (useRepositories) {
            ServiceLocator.getService<FriendsDao>(FriendsDao::class.java).clearFriendList(FriendListType.OutRequests)
        }
    }
}
