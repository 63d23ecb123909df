/*
 * This is the first step of reloading a single post: once the interests arrive, it requests that
 * post with them and hands the result to PostLoadedCallback. An interests error is posted to
 * errorEvents.
 */
package app.feed3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository

class InterestsLoadedCallback(
    private val viewModel: FeedViewModel,
    private val postId: Long
) : FeedsRepository.InterestsCallback {
    override fun onLoaded(interests: List<InterestData>) {
        viewModel.feedsRepo.loadPost(postId, interests, PostLoadedCallback(viewModel, postId))
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
    }
}
