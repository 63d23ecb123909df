package app.chat

import ru.dalmenix.search2.TaborErrorException

suspend fun postAttachmentCoroutine(
    viewModel: ChatViewModel,
    item: ChatViewModel.PendingMessage,
    content: ByteArray,
    contentType: Int,
    width: Int,
) {
    val absoluteFile = viewModel.pendingMessages
    try {
        // A null attachment throws here, inside the try, so it only ends up printed below.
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
        // Only server errors mark the item as failed. Other throwables are printed and the item
        // stays sending.
        if (th is TaborErrorException) {
            val list = absoluteFile.value ?: return
            item.isSending = false
            item.errorText = th.error?.firstErrorText ?: ""
            item.showError = false
            absoluteFile.value = list
            viewModel.updateState()
        } else {
            th.printStackTrace()
        }
    }
}
