/*
 * Case 0 sets the period, clears the feeds and marks loading. It then requests the first page of
 * best feeds for that period and observes the feed list into the fragment's adapter.
 */
package app.viewmodel.error

import ru.dalmenix.search2.commands.GetFeedsCommand

/**
 * caseId 0 selects the chip's period on a FeedFragment; any other case runs target as a function.
 */
class MultiActionFunction(val caseId: Int, val target: Any) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val fragment = target as FeedFragment
                val item = input as ChipItem
                val viewModel = fragment.viewModel
                // The chip type's ordinal selects the feed search period
                viewModel.searchPeriod = when (item.type.ordinal) {
                    0 -> GetFeedsCommand.SearchPeriod.HALF_DAY
                    1 -> GetFeedsCommand.SearchPeriod.DAY
                    2 -> GetFeedsCommand.SearchPeriod.WEEK
                    3 -> GetFeedsCommand.SearchPeriod.MONTH
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.resetFeeds()
                viewModel.isLoading = true
                // Reads the searchPeriod just assigned, so that assignment must come first.
                viewModel.feedsRepository().loadFeeds(0, GetFeedsCommand.SearchType.BEST, viewModel.searchPeriod, null, null, FeedLoadCallback(viewModel))
                fragment.viewModel.feeds.observe(fragment.viewLifecycleOwner, AdapterUpdateObserver(fragment))
            }
            else -> { (target as () -> Unit)() }
        }
    }
}
