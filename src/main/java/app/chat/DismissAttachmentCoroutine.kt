/*
 * Deletes an uploaded attachment by URL from the current chat; any thrown error is wrapped as
 * TaborError and reported.
 */
package app.chat

import app.vo.FileAttach
import ru.dalmenix.search2.client.api.TaborError

internal suspend fun dismissAttachmentCoroutine(viewModel: ChatViewModel, attachment: FileAttach.FileAttachUrl) {
    try {
        viewModel.messagesRepository().deleteUploadedImage(viewModel.chatId(), attachment.url)
    } catch (throwable: Throwable) {
        viewModel.reportError(TaborError.wrap(throwable))
    }
}
