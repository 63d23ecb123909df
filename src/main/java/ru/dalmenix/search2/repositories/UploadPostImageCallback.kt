package ru.dalmenix.search2.repositories

import app.feeds.create.UploadRequest
import app.media.queue.UploadItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UploadPostImageCommand

class UploadPostImageCallback(
    private val holder: UploadRequest,
    private val command: UploadPostImageCommand
) : CoreTaborClient.BaseCallback() {
    /**
     * On failure the item keeps its path and shows the error text as its title.
     */
    override fun onFailure(error: TaborError?) {
        val viewModel = holder.viewModel
        viewModel.errorEvent.value = error
        viewModel.updateUploadItem(
            UploadItem(
                path = holder.file.path,
                title = error?.firstErrorText
            )
        )
        // Failure still moves on to the next file, so one error does not stop the queue.
        viewModel.uploadNextFile()
    }

    override fun onSuccess() {
        val viewModel = holder.viewModel
        // Success records thumbnail, photoId and command.error under the same file path.
        viewModel.updateUploadItem(
            UploadItem(
                url = command.thumbnail,
                name = command.photoId,
                path = holder.file.path,
                title = command.error
            )
        )
        viewModel.uploadNextFile()
    }
}
