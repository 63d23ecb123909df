/*
 * Suspending action that adds one reaction to a message for the current profile id. A
 * TaborErrorException is caught and its message is shown to the user instead of being rethrown.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.TaborErrorException

class AddReactionToMessage(
    private val viewModel: ChatViewModel,
    private val messageId: Long,
    private val reaction: String,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.messageRepository.addReaction(viewModel.profileId, messageId, reaction)
        } catch (e: TaborErrorException) {
            viewModel.showMessage(e.message)
        }
    }
}
