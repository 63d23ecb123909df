/*
 * Forwards a DislikeCallback result to FeedViewModel: on success the status and post id go to
 * commentLikeStatusEvents, not likeStatusEvents, and errors go to errorEvents.
 */
package app.feed2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedLikesListener(private val viewModel: FeedViewModel) : FeedsRepository.DislikeCallback {
    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        viewModel.commentLikeStatusEvents.postValue(Pair(feedLikesStatus, postId))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
