/*
 * Forwards the result of removing a like to the view model: the new status and count go to
 * unlikeResult as a pair, and an error goes to errors.
 */
package app.ui.profile

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

internal class LikeRemoveCallback(val viewModel: UserFeedsViewModel) : FeedsRepository.DislikeCallback {
    override fun onLikeRemoved(newLikesCount: Long, likesStatus: FeedLikesStatus) {
        viewModel.unlikeResult.postValue(likesStatus to newLikesCount)
    }

    override fun onLikeError(error: TaborError) {
        viewModel.errors.postValue(error)
    }
}
