/*
 * Reports the outcome of a feed load: whether the loaded list is empty, or true on failure, goes
 * to j on hasMoreSignal. Both paths set hasMore to true, which LoadingStateObserver checks before
 * acting.
 */
package app.planscreen

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedListCallback(private val viewModel: FeedViewModel) : FeedsRepository.FeedsLoadCallback {
    override fun onFeedsLoaded(responseData: List<FeedListData>) {
        val isEmpty = responseData.isEmpty()
        val viewModelFrame = viewModel
        viewModelFrame.hasMoreSignal.j(isEmpty)
        viewModel.hasMore = true
    }

    override fun onFailure(errorObj: TaborError?) {
        val viewModel = viewModel
        viewModel.hasMoreSignal.j(true)
        this@FeedListCallback.viewModel.hasMore = true
    }
}
