package app.viewmodel.error

import app.shop.gift.StoreFragment
import app.restorepassword2.RestorePasswordUiState
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.data.shop.ShopCategoryData

/**
 * caseId picks the action and decides how target and input are cast.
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
                // Old feeds are cleared and loading is flagged before the request starts from
                // offset 0.
                viewModel.resetFeeds()
                viewModel.isLoading = true
                viewModel.feedsRepository().loadFeeds(0, GetFeedsCommand.SearchType.BEST, viewModel.searchPeriod, null, null, FeedsLoadCallback(viewModel))
                // Each chip selection registers one more observer on feeds.
                fragment.viewModel.feeds.observe(fragment.viewLifecycleOwner, AdapterUpdateObserver(fragment))
            }
            1 -> { (target as () -> Unit)() }
            // In this case, target is the verification code, and any pending request is cleared.
            2 -> (input as RestorePasswordUiState).copy(verificationCode = target as String, pendingRequest = null)
            else -> {
                val category = input as ShopCategoryData
                (target as StoreFragment).router.openShopCategory((target as StoreFragment).requireActivity(), category.categoryId, category.title, null, (target as StoreFragment).userId)
                Unit
            }
        }
    }
}
