package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.TaborErrorException
import app.uistate.MessageItem

class RemoveMessageAction(
    private val viewModel: ChatStateStore,
    private val message: MessageItem.BaseMessage,
    private val forAll: Boolean,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressVisible.value = true
        try {
            // The message time is sent along with its id, and forAll is passed through unchanged.
            viewModel.messageRepository.removeMessage(
                viewModel.chatId,
                message.common.messageId,
                message.common.time,
                forAll,
            )
        } catch (e: TaborErrorException) {
            viewModel.showError(e.error)
        }
        // Reset runs after success or a caught TaborErrorException; other exceptions propagate
        // before reaching it.
        viewModel.progressVisible.value = false
    }
}
