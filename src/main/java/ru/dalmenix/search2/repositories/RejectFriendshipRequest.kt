/*
 * Sends the reject-friend command for the given user through the repository's client in the
 * caller's coroutine scope, and returns that request's result.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.commands.friends.PostRejectFriendCommand

internal class RejectFriendshipRequest(private val repository: FriendsRepository, private val userId: Long) {

    suspend operator fun invoke(scope: CoroutineScope) =
        repository.client.requestSuspend(scope,
            PostRejectFriendCommand(userId, false)
        )
}
