/*
 * Handles the result of deleting a post by removing it from the view model's feed list or
 * publishing the error.
 */
package app.feed3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class DeleteFeedCallback(
    private val viewModel: FeedViewModel,
    private val postId: Long
) : FeedsRepository.DeletePostCallback {
    override fun onSuccess() {
        val feedIndex = viewModel.findPostIndex(postId)
        // A negative index means the post is no longer listed, so nothing is removed or published.
        if (feedIndex > -1) {
            viewModel.feedItems.removeAt(feedIndex)
            viewModel.removedItemEvents.value = feedIndex
            viewModel.removeLoadingPlaceholder()
        }
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.value = error
    }

}
