/*
 * Forwards a like result to FeedViewModel: on success the status is paired with the post id and
 * posted to likeStatusEvents, and errors go to errorEvents.
 */
package app.feed2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedLikeStatusListener(private val viewModel: FeedViewModel) : FeedsRepository.LikeCallback {
    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        viewModel.likeStatusEvents.postValue(Pair(feedLikesStatus, postId))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
