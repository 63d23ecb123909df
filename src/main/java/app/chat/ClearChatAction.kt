/*
 * Clears the current chat through the message repository while loading is shown. A
 * TaborErrorException is shown as an error, and loading is turned off afterwards on both paths.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.TaborErrorException

class ClearChatAction(
    private val viewModel: ChatViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setLoading(true)
        try {
            viewModel.messageRepository.clearChat(viewModel.chatId)
        } catch (e: TaborErrorException) {
            viewModel.showError(e.error)
        }
        viewModel.setLoading(false)
    }
}
