package app.chat

import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError

suspend fun postAttachmentCoroutine(
    viewModel: ChatViewModel,
    item: ChatViewModel.PendingMessage,
    content: ByteArray,
    contentType: Int,
    width: Int,
) {
    val absoluteFile = viewModel.pendingMessages
    try {
        // A null attachment throws here, inside the try, so it ends up in the catch below.
        viewModel.messageRepository.uploadAttachment(
            profileId = viewModel.profileId,
            fileName = item.attachment!!.name,
            content = content,
            width = contentType,
            offset = width,
        )

        // Removes the sent entry by localId. If the list is null, nothing is updated.
        val list =
            absoluteFile.value?.filter {
                it.localId != item.localId
            } ?: return

        absoluteFile.value = list
        viewModel.updateState()
    } catch (th: Throwable) {
        // Server errors mark the item as failed with their text. Other throwables are printed and
        // mark it as failed with their own message.
        val error = if (th is TaborErrorException) th.error else TaborError.wrap(th).also { th.printStackTrace() }
        val list = absoluteFile.value ?: return
        item.isSending = false
        item.errorText = error?.firstErrorText ?: ""
        item.showError = false
        absoluteFile.value = list
        viewModel.updateState()
    }
}
