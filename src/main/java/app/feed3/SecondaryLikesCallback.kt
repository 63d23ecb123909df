/*
 * Receives the result of a like request. On success it posts the status and post id to
 * likeStatusEvents, a different stream from the one the dislike callback uses. On failure it posts
 * to errorEvents.
 */
package app.feed3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class SecondaryLikesCallback(private val viewModel: FeedViewModel) : FeedsRepository.LikeCallback {
    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        viewModel.likeStatusEvents.postValue(Pair(feedLikesStatus, postId))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
