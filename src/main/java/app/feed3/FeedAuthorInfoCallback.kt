/*
 * Handles the reply to an author info request. On success it appends a header item to the shared
 * item list, emits it, marks the feed ready and starts loading the user's own posts. On failure it
 * posts the error and marks the feed not ready.
 */
package app.feed3

import feed.adapter.FeedAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedAuthorInfoCallback(private val viewModel: FeedViewModel) : FeedsRepository.AuthorInfoCallback {

    override fun onLoaded(info: FeedAuthorInfoData) {
        val headerItem =
            FeedAdapter.FeedInfoItem(info, viewModel.profileData.value)
        viewModel.feedItems.add(headerItem)
        viewModel.feedItemsEvents.value = listOf(headerItem)
        // The page is reset before the call so that the request and its FeedsLoadCallback both use
        // page 0.
        viewModel.nextPage = 0
        viewModel.feedReady = true
        viewModel.feedsRepo.loadFeeds(
            viewModel.nextPage,
            GetFeedsCommand.SearchType.SELF,
            null,
            null,
            null,
            FeedsLoadCallback(viewModel.nextPage, viewModel)
        )
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvents.postValue(error)
        viewModel.feedReady = false
    }

}
