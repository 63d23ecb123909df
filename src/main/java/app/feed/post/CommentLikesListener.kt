/*
 * Relays a comment like-status result from the feeds repository to the view model: a new status
 * goes to commentLikesStatus, a failure to errorEvent.
 */
package app.feed.post

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class CommentLikesListener(private val viewModel: PostViewModel) : FeedsRepository.DislikeCallback {
    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        viewModel.commentLikesStatus.postValue(feedLikesStatus)
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvent.postValue(error)
    }
}
