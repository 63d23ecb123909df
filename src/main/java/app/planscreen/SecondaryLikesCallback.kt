/*
 * Handles a like request: success passes Pair(status, id) to j on likeStatus, in the order the
 * like observers read it, and failure passes the possibly null error to the error field.
 */
package app.planscreen

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class SecondaryLikesCallback(private val viewModel: FeedViewModel): FeedsRepository.LikeCallback {
    override fun onSuccess(identity: Long, status: FeedLikesStatus) {
        val liveData = viewModel.likeStatus
        val pair = Pair(status, identity)
        liveData.j(pair)
    }

    override fun onFailure(errorData: TaborError?) {
        val errorLiveData = viewModel.error
        errorLiveData.j(errorData)
    }
}
