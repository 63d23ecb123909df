/*
 * Suspending action that removes one reaction from a message for the current profile id. A
 * TaborErrorException is caught and its message is shown, so that failure does not reach the
 * caller.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.TaborErrorException

class RemoveReactionAction(
    private val viewModel: ChatViewModel,
    private val messageId: Long,
    private val reaction: String,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.messageRepository.removeReaction(
                viewModel.profileId,
                messageId,
                reaction,
            )
        } catch (e: TaborErrorException) {
            viewModel.showMessage(e.message)
        }
    }
}
