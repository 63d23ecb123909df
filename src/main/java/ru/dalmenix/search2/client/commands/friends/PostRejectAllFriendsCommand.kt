/*
 * Posts an empty JSON object. Once FriendsCommandStatus accepts the reply, it clears the stored
 * incoming-request list if useRepositories is set.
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
 * Rejects every incoming friend request. With [useRepositories] the stored request list is
 * cleared here.
 *
 * POST /friends/reject_all → {"status":"rejected"}
 */
class PostRejectAllFriendsCommand(private val useRepositories: Boolean) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/reject_all"
        // The body is an empty JSON object, not a missing body.
        body = SafeJsonObject().toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // This check runs first and throws on any status other than rejected, so the stored list
        // is cleared only after the server confirms.
        FriendsCommandStatus.check(response, "rejected")
        if (useRepositories) {
            ServiceLocator.getService<FriendsDao>(FriendsDao::class.java).clearFriendList(FriendListType.InRequests)
        }
    }
}
