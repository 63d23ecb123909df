package app.viewmodel.error

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Marks the period current at callback time as loaded and ends the chips' loading, on success
 * and on error alike.
 */
class FeedLoadCallback(private val viewModel: FeedViewModel) : FeedsRepository.FeedsLoadCallback {
    override fun onLoaded(feeds: List<FeedListData>) {
        viewModel.loadedPeriods[viewModel.searchPeriod] = true
        viewModel.isLoading = false
    }

    override fun onError(error: TaborError) {
        viewModel.loadedPeriods[viewModel.searchPeriod] = true
        viewModel.isLoading = false
    }
}
