/*
 * Refreshes the upload item in the view model after a GetYoutubeVideoInfo request. Both outcomes
 * rebuild UploadItem from the path, size, name and subtitle held in VideoInfoContext, and only
 * success adds the title from the command.
 */
package ru.dalmenix.search2.repositories

import app.feeds.create.VideoInfoContext
import app.media.queue.UploadItem
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetYoutubeVideoInfo

internal class YoutubeVideoInfoCallback(
    val params: VideoInfoContext,
    private val command: GetYoutubeVideoInfo
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        params.viewModel.updateUploadItem(
            UploadItem(
                path = params.path,
                size = params.size,
                name = params.name,
                subtitle = params.subtitle,
                title = command.title
            )
        )
    }

    /**
     * The title is not passed here, so UploadItem uses its default, and the item is still replaced
     * after a failure.
     */
    override fun onFailure(error: TaborError) {
        params.viewModel.updateUploadItem(
            UploadItem(
                path = params.path,
                size = params.size,
                name = params.name,
                subtitle = params.subtitle
            )
        )
    }
}
