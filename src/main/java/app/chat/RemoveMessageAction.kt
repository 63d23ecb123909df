package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.TaborErrorException
import app.uistate.MessageItem

class RemoveMessageAction(
    private val viewModel: ChatViewModel,
    private val message: MessageItem.BaseMessage,
    private val forAll: Boolean,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressVisible.value = true
        try {
            // The local and the server id of the message are sent, and forAll is passed through unchanged.
            viewModel.messageRepository.removeMessage(
                viewModel.chatId,
                message.common.idLocal,
                message.common.id,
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
