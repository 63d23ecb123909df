/*
 * Replaces a post that is already in the feed with a freshly loaded copy. It finds the
 * FeedListData by post id, builds new short content from the loaded items, and keeps the old page
 * and position. It then swaps the item at the same index and emits that index with the new item. A
 * post that is no longer in the list is ignored, and errors go to errorEvents.
 */
package app.feed3

import android.text.TextUtils
import app.feed.toShortContentObject
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContent
import ru.dalmenix.search2.repositories.FeedsRepository

class PostLoadedCallback(
    private val viewModel: FeedViewModel,
    private val postId: Long
) : FeedsRepository.PostCallback {
    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }

    override fun onLoaded(post: PostData) {
        val feedListData =
            viewModel.feedItems.find { it is FeedListData && it.post.id == postId } as? FeedListData
        if (feedListData != null) {
            // Uses the same predicate as the find above, so it yields the index of that same item.
            val adapterPosition = viewModel.findPostIndex(postId)
            val feedItems = viewModel.feedItems
            val page = feedListData.page
            val position = feedListData.position
            // Both values are null when the current short content has no content object.
            val existingContentRestrictions =
                feedListData.shortContent.content?.size
            val existingImgContent =
                feedListData.shortContent.content?.imgPreview
            val textItem = post.content.find { it.text != null }
            val imageItem =
                post.content.find { it.img != null || it.contentObject?.imgPreview != null }
            // The previous preview size is reused only while the image stays the same
            val restrictToExisting = TextUtils.equals(imageItem?.img, existingImgContent)
            // Text comes from the first item that has text. The preview comes from the first item
            // with an image or image preview. A post with neither gets no text and no preview.
            val shortContent = if (textItem != null && imageItem != null) {
                // The !! cannot throw, because textItem was chosen for having non-null text.
                FeedShortContent(
                    listOf(textItem.text!!),
                    imageItem.toShortContentObject(if (restrictToExisting) existingContentRestrictions else null)
                )
            } else if (imageItem != null) {
                FeedShortContent(
                    emptyList(),
                    imageItem.toShortContentObject(if (restrictToExisting) existingContentRestrictions else null)
                )
            } else {
                // listOfNotNull gives an empty list when no item has text.
                FeedShortContent(listOfNotNull(textItem?.text))
            }
            val postItem = FeedListData(
                post.post,
                post.user,
                shortContent,
                page,
                position
            )
            // Removing and then inserting at the same index keeps the list size and the indices of
            // the neighbouring items unchanged.
            feedItems.removeAt(adapterPosition)
            feedItems.add(adapterPosition, postItem)
            viewModel.updatedItemEvents.value = Pair(adapterPosition, postItem)
        }
    }
}
