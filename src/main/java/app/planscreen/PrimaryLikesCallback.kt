/*
 * Handles a dislike request: success wraps the result as Pair(status, id), the order the like
 * observers unpack, and passes it to j on dislikeStatus; failures go to the error field.
 */
package app.planscreen

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.FeedsRepository

class PrimaryLikesCallback(private val viewModel: FeedViewModel) : FeedsRepository.DislikeCallback {
    override fun onSuccess(identity: Long, status: FeedLikesStatus) {
        val liveData = viewModel.dislikeStatus
        val pair = Pair(status, identity)
        liveData.j(pair)
    }

    override fun onFailure(errorData: TaborError?) {
        val errorLiveData = viewModel.error
        errorLiveData.j(errorData)
    }
}
