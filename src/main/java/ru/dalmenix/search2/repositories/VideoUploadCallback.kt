/*
 * Handles the reply to a post video upload. A failure reports the error to the holder's view model
 * and replaces its upload item. A success starts a second request, GetYoutubeVideoInfo for the
 * holder's title and body, whose callback receives the upload's results.
 */
package ru.dalmenix.search2.repositories

import app.feeds.create.TextItemHolder
import app.feeds.create.VideoInfoContext
import app.media.queue.UploadItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetYoutubeVideoInfo
import ru.dalmenix.search2.client.commands.UploadPostVideoCommand

class VideoUploadCallback(
        private val holder: TextItemHolder,
        private val command: UploadPostVideoCommand
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError?) {
        holder.viewModel.errorEvent.value = error
        holder.viewModel.run {
            // The item is named by the error's first text, which is null without an error, and
            // keeps the holder's title.
            updateUploadItem(UploadItem(
                    name = error?.firstErrorText,
                    title = holder.title
            ))
        }
    }

    override fun onSuccess() {
        val photo = command.thumbnail
        val photoId = command.photoId
        val error = command.error
        holder.viewModel.let {
            val repository = it.feedsRepo
            // Carries the upload's thumbnail, photo id and error into the info callback.
            val context = VideoInfoContext(photoId = photoId, photo = photo, error = error, title = holder.title, viewModel = it)
            val info = GetYoutubeVideoInfo(holder.title, holder.body)
            repository.client.request(repository, info, YoutubeVideoInfoCallback(context, info))
        }
    }
}
