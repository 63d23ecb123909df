/*
 * Receives the result of a dislike request. On success it posts the new like status, paired with
 * the post id, to likeStatusUpdates. On failure it posts the error to errorEvents.
 */
package app.feed3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class PrimaryLikesCallback(private val viewModel: FeedViewModel) :
    FeedsRepository.DislikeCallback {
    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        viewModel.likeStatusUpdates.postValue(Pair(feedLikesStatus, postId))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
