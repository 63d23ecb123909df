/*
 * Reports one post-image upload to the request's view model, keyed by the file's path. Both
 * outcomes then ask the view model to upload the next file, so a failure does not stop the queue.
 * Failure also publishes the error event and uses the first error text as the item title.
 */
package ru.dalmenix.search2.repositories

import app.feeds.create.UploadRequest
import app.media.queue.UploadItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UploadPostImageCommand

internal class UploadPostImageCallback(
    private val holder: UploadRequest,
    private val command: UploadPostImageCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError?) {
        val viewModel = holder.viewModel
        // A null error is passed on as is, and the item title is then null as well.
        viewModel.errorEvent.value = error
        viewModel.updateUploadItem(
            UploadItem(
                path = holder.file.getPath(),
                title = error?.firstErrorText
            )
        )
        viewModel.uploadNextFile()
    }

    override fun onSuccess() {
        val viewModel = holder.viewModel
        // Success records the thumbnail, the photo id and the refusal text, if any, under the same
        // file path.
        viewModel.updateUploadItem(
            UploadItem(
                path = holder.file.getPath(),
                title = command.error.ifEmpty { null },
                contentId = command.photoId,
                urlPreview = command.thumbnail
            )
        )
        viewModel.uploadNextFile()
    }
}
