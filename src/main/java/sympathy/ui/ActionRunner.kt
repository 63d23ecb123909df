package sympathy.ui

import app.search2.SearchPagingSource
import search.SympathyClickSuspendHost
import app.services.ServicesMainFragment
import fenbefen.search.Action
import yads.tq3

/**
 * kind picks both the action and the type target is cast to. A mismatched target throws
 * ClassCastException. Any kind other than 0, 1 or 2 is treated as ServicesMainFragment.
 */
class ActionRunner(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        if (kind == 2) {
            val host = target as SympathyClickSuspendHost
            // Builds a new SearchPagingSource on every call.
            return SearchPagingSource(host.repository, host.searchParams, host.profilesRepository, host.settings)
        } else if (kind == 1) {
            return tq3.n6(target as tq3)
        } else if (kind == 0) {
            val callback = target as (Action) -> Unit
            callback(Action.DragStart)
            return Unit
        } else {
            val fragment = target as ServicesMainFragment
            fragment.purchaseService.openVip(fragment.requireActivity(), false)
            return Unit
        }
    }

}
