/*
 * Final step of loading: it turns the loaded post into the view model's state and events.
 * postTypeEvent is fired before the content, so the menu is built first. Then each content entry
 * becomes an adapter item, the list is published and the theme row is set. loaded becomes true
 * only after all of these steps finish.
 */
package editpost

import app.feed.mergeConsecutiveTextContent
import app.feeds.editpost.EditPostAdapter
import app.media.queue.UploadItem
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.feed.post.PostContentType
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.search2.repositories.FeedsRepository

class PostLoadCallback(private val viewModel: EditPostViewModel) : FeedsRepository.PostCallback {

    override fun onLoaded(data: PostData) {
        viewModel.apply {
            postType = data.post.postType
            // Null when no sorted interest has the post's interestId.
            selectedInterest = interests.firstOrNull { it.interestId == data.post.interestId }
            postTypeEvent.value = postType

            // Entries come from mergeConsecutiveTextContent and are appended to items, which is
            // not cleared first.
            data.content.mergeConsecutiveTextContent().forEach {
                when (it.type) {
                    PostContentType.VIDEO -> {
                        items.add(UploadItem(
                            contentId = it.id,
                            urlPreview = it.img,
                            youtubeId = it.youtubeVideoId
                        ))
                    }
                    PostContentType.PHOTO -> {
                        items.add(UploadItem(
                            contentId = it.id,
                            urlPreview = it.img
                        ))
                    }
                    PostContentType.GIF -> {
                        // The preview is null when contentObject is null.
                        items.add(UploadItem(
                            contentId = it.id,
                            urlPreview = it.contentObject?.imgPreview
                        ))
                    }
                    PostContentType.TEXT -> {
                        items.add(EditPostAdapter.TextItem().apply {
                            // Text entries must carry non-null text, or this throws.
                            text = it.text!!
                        })
                    }
                    else -> {
                        // An unknown type stops the load partway, with items only partly filled
                        // and loaded left false.
                        throw IllegalArgumentException("no such type for photo/video item")
                    }
                }
            }
            // The view model's own items list is published as the event value.
            contentItems.value = items

            // For a public post, this needs the interest found above.
            emitContentPosition()

            loaded = true
        }
    }

    override fun onError(e: TaborError) {
        viewModel.errors.value = e
    }
}
