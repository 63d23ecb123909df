/*
 * Asks the repository to change a message's text. Server errors go to the view model's
 * handleError, and other throwables reach the caller.
 */
package app.chat

import ru.dalmenix.search2.TaborErrorException

suspend fun postEditMessageCoroutine(
    viewModel: ChatViewModel,
    itemId: Long,
    newText: String,
) {
    try {
        viewModel.messageRepository.editMessage(
            profileId = viewModel.profileId,
            messageId = itemId,
            newText = newText,
        )
    } catch (th: TaborErrorException) {
        viewModel.handleError(th.error)
    }
}
