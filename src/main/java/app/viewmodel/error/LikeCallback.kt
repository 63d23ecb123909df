/*
 * Receives the repository's dislike result. On success, updateLikes replaces any earlier entry for
 * the post with its new state, which is then emitted on unlikeEvents; errors go to errors.
 */
package app.viewmodel.error

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class LikeCallback(
    private val viewModel: FeedViewModel,
) : FeedsRepository.DislikeCallback {

    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        FeedViewModel.updateLikes(viewModel, feedLikesStatus, postId)
        viewModel.unlikeEvents.value = Pair(feedLikesStatus, postId)
    }

    override fun onError(error: TaborError) {
        viewModel.errors.value = error
    }

}
