/*
 * Runs one deferred action chosen by kind, using the payload as a view, a callback, an optional
 * function or a search fragment.
 */
package app.ui.actions

import android.view.View
import app.dramevia.SympathyAction
import mint.dating.R
import app.search2.SearchResultFragment
import app.search2.SearchResultListViewModel
import ru.dalmenix.search2.activities.search.search_result.SearchResultType
import ru.dalmenix.search2.data.SearchData

/**
 * Returns Unit for kinds 1 to 3 and the search result list's view model for the default.
 */
class DeferredInit : () -> Any? {
    val payload: Any?
    val kind: Int

    constructor(i: Int, o: Any?) {
        kind = i
        payload = o
    }

    override fun invoke(): Any? {
        when (kind) {
            // Kind 1 makes the tbContinue child of the payload view visible.
            1 -> {
                val view = payload as View
                view.findViewById<View>(R.id.tbContinue).visibility = View.VISIBLE
            }
            // Kind 2 passes OpenFastSympathy to the payload callback and ignores the callback's
            // result.
            2 -> (payload as Function1<Any?, Any?>).invoke(SympathyAction.OpenFastSympathy)
            3 -> {
                // A null function is allowed, and then kind 3 does nothing.
                val func = payload as Function0<*>?
                func?.invoke()
            }
            else -> {
                // Kind 0 and any kind above 3 end up here. Both arguments must be present with the
                // right serializable types, or the casts throw.
                val fragment = payload as SearchResultFragment
                val application = fragment.requireActivity().application
                val searchData = fragment.requireArguments()
                    .getSerializable("SEARCH_DATA_EXTRA") as SearchData
                val resultType = fragment.requireArguments()
                    .getSerializable("SEARCH_RESULT_TYPE") as SearchResultType
                return SearchResultListViewModel(application, searchData, resultType)
            }
        }
        return Unit
    }
}
