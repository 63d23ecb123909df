/*
 * Syncs the current chat's messages through the messages repository.
 */
package app.chat

internal suspend fun setReadMessagesCoroutine(viewModel: ChatViewModel) {
    viewModel.messagesRepository().syncMessages(viewModel.chatId())
}
