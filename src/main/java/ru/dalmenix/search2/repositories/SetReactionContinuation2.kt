/*
 * When invoked, passes the message returned by the held PostReactionCommand to the message DAO's
 * postReaction.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.commands.messages.PostReactionCommand

class SetReactionContinuation2(
    private val repository: ChatRepository2,
    private val command: PostReactionCommand
)  {
    suspend operator fun invoke() =
        repository.messageDao.postReaction(command.message())
}
