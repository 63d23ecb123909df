/*
 * Paging boundary callback that asks the FeedsRepository for the next feed page when the last
 * loaded item is reached, reusing the same search type, period and filter.
 */
package ru.dalmenix.search2.repositories

import androidx.paging.PagedList
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.feed.FeedListData

internal class FeedPagingCallback(
    private val repository: FeedsRepository,
    private val searchType: GetFeedsCommand.SearchType,
    private val searchPeriod: GetFeedsCommand.SearchPeriod?,
    private val filterId: Int?
) : PagedList.BoundaryCallback<FeedListData>() {
    override fun onItemAtEndLoaded(itemAtEnd: FeedListData) {
        // The next page comes from the end item's own page number, so an end item from page 3
        // requests page 4.
        val nextPage = itemAtEnd.page + 1
        repository.loadFeeds(nextPage, searchType, searchPeriod, filterId, null)
    }
}
