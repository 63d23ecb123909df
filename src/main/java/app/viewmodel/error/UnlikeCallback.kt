/*
 * Receives the repository's like result. On success, the post's new state replaces its entry in
 * likes and is emitted on likeEvents; errors go to errors.
 */
package app.viewmodel.error

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class UnlikeCallback(
    private val viewModel: FeedViewModel
) : FeedsRepository.LikeCallback {

    override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
        FeedViewModel.updateLikes(viewModel, feedLikesStatus, postId)
        viewModel.likeEvents.value = Pair(feedLikesStatus, postId)
    }

    override fun onError(error: TaborError) {
        viewModel.errors.value = error
    }

}
