/*
 * Sets FeedViewModel.loaded to true when a feed load ends, whether with data or with an error; the
 * loaded feeds themselves are not used.
 */
package app.feed2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedsLoadListener(private val viewModel: FeedViewModel) : FeedsRepository.FeedsLoadCallback {
    override fun onLoaded(feeds: List<FeedListData>) {
        viewModel.loaded = true
    }

    override fun onError(error: TaborError) {
        viewModel.loaded = true
    }
}
