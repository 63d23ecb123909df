/*
 * Receives one page of the author's feeds, appends it to the view model's cached items and
 * publishes only the new elements to the adapter. On failure it rolls the page counter back.
 * Either way it clears isLoading, which lets the scroll listener request again.
 */
package app.ui.profile

import adapters.FeedsAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.repositories.FeedsRepository

internal class FeedPageCallback(val page: Int, val viewModel: UserFeedsViewModel) : FeedsRepository.FeedsLoadCallback {
    override fun onFeedsLoaded(feeds: List<FeedListData>) {
        // Page 0 first resets hasMoreFeeds to true; any empty page then turns it off.
        if (this.page == 0) viewModel.hasMoreFeeds.postValue(true)
        if (feeds.isEmpty()) viewModel.hasMoreFeeds.postValue(false)

        val elements = ArrayList<Any>()
        // Example: page 0 with three feeds publishes a placeholder followed by the three feeds,
        // which is four elements. An empty page 2 publishes an empty list.
        if (this.page == 0 && feeds.isNotEmpty()) {
            elements.add(FeedsAdapter.PlaceholderItem())
        }

        elements.addAll(feeds)
        viewModel.items.addAll(elements)
        viewModel.feedItems.value = elements
        viewModel.isLoading = false
    }

    override fun onFeedsError(error: TaborError) {
        // The page goes back, so the next scroll to the end asks for the failed page again.
        viewModel.page = this.page - 1
        viewModel.isLoading = false
        viewModel.errors.postValue(error)
    }
}
