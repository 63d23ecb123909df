package sympathy.ui

import app.search2.SearchPagingSource
import app.search2.SearchResultListViewModel
import app.services.ServicesMainFragment
import fenbefen.search.RangeAction

/**
 * kind picks both the action and the type target is cast to. A mismatched target throws
 * ClassCastException. Any kind other than 0, 1 or 2 is treated as ServicesMainFragment; the
 * program makes no kind 1, which is rejected.
 */
class ActionRunner(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        if (kind == 2) {
            val viewModel = target as SearchResultListViewModel
            // Builds a new SearchPagingSource on every call.
            return SearchPagingSource(viewModel.country, viewModel.cityId, viewModel.searchData, viewModel.searchType)
        } else if (kind == 1) {
            throw IllegalArgumentException("Unknown kind $kind")
        } else if (kind == 0) {
            val callback = target as (RangeAction) -> Unit
            callback(RangeAction.DragStart)
            return Unit
        } else {
            val fragment = target as ServicesMainFragment
            fragment.transitionManager.openVip(fragment.requireActivity(), false)
            return Unit
        }
    }

}
