/*
 * Loads the page of messages older than the last one now held. The append is marked as running
 * both in a view-model flag and in the UI state, and the result and any error are then written
 * back to the state.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.TaborErrorException

class AppendMessagesAction(
    private val viewModel: ChatViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appendInProgress = true
        viewModel.updateState(viewModel.state.copy(isAppending = true))
        // Only the first emission of the flow is read. If there is no emission or the list is
        // empty, the anchor id falls back to 0.
        val lastMessage = viewModel.messagesFlow.firstOrNull()?.lastOrNull()
        val lastMessageId = lastMessage?.messageId ?: 0L

        var error: TaborErrorException? = null
        var endOfPaginationReached = false

        try {
            // an empty page means there is nothing older to load
            endOfPaginationReached = viewModel
                .messageRepository
                .loadMessagesBefore(
                    viewModel.chatId,
                    lastMessageId
                ) == 0
        } catch (e: TaborErrorException) {
            error = e
        }

        // On failure endOfPaginationReached keeps its false default, and the error is both shown
        // and stored in the state.
        if (error != null) {
            viewModel.showError(error.error)
        }

        viewModel.updateState(
            viewModel
                .state
                .copy(
                    endOfPaginationReached = endOfPaginationReached,
                    isAppending = false,
                    error = error,
                )
        )
        viewModel.appendInProgress = false
    }
}
