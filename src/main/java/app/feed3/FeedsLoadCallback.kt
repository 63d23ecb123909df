/*
 * Applies one loaded feed page to the view model: it adds a header in front of a non-empty first
 * page, appends the items, publishes them, and clears feedReady so the scroll listener may request
 * the next page.
 */
package app.feed3

import feed.adapter.FeedAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedsLoadCallback(
    private val page: Int,
    private val viewModel: FeedViewModel
) :
    FeedsRepository.FeedsLoadCallback {
    override fun onLoaded(feeds: List<FeedListData>) {
        // Page 0 sets true, and any empty page then sets false; a later non-empty page leaves the
        // value as it was.
        viewModel.emptyStateEvents.run {
            if (page == 0) value = true
            if (feeds.isEmpty()) {
                value = false
            }
        }
        val feedList = ArrayList<Any>()
        if (page == 0 && feeds.isNotEmpty()) {
            feedList.add(FeedAdapter.FeedHeaderItem())
        }
        // True only when the first page is empty.
        viewModel.refreshingEvents.value = page == 0 && feeds.isEmpty()
        feedList.addAll(feeds)
        viewModel.feedItems.addAll(feedList)
        viewModel.feedItemsEvents.value = feedList
        viewModel.feedReady = false
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.value = error
        // Cleared on error too, and nextPage goes back, so scrolling to the end asks for the
        // failed page again.
        viewModel.nextPage = page - 1
        viewModel.feedReady = false
    }

}
