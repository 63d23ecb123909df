/*
 * Requests a scroll by emitting the message id into the view model's scroll-to-message event
 * stream.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class ScrollToMessageAction(
    private val viewModel: ChatViewModel,
    private val messageId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.scrollToMessageEvents.emit(value = messageId)
    }
}
