/*
 * Saves reactionId for messageId through the chat repository's message DAO when invoked as a
 * suspend call.
 */
package ru.dalmenix.search2.repositories

internal class SetReactionCoroutine2(
    private val repository: ChatRepository2,
    private val messageId: Long,
    private val reactionId: Long
) {

    suspend operator fun invoke() =
        repository.messageDao.updateReaction(
            messageId,
            reactionId
        )

}
