package app.fenbefen

import app.dramevia.SympathyAction
import app.superlike2.SearchLayoutMode
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.SympathyKind

class SympathyDispatchFunction(
    private val kind: Int,
    private val target: Any
) : () -> Any {
    /**
     * kind decides how target is cast: 0 fragment, 2 plain callback, any other value but 1 action
     * handler; a mismatched target throws ClassCastException. The program makes no kind 1.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> FenbefenSearchViewModel(
                SympathyKind.YOU_LIKED,
                null,
                (target as FenbefenMainFragment).requireContext().applicationContext
            )
            1 -> throw IllegalArgumentException("Unknown kind $kind")
            2 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            else -> {
                (target as (SympathyAction) -> Unit).invoke(
                    SympathyAction.SuperlikeButtonTapped(SearchLayoutMode.SEARCH)
                )
                Unit
            }
        }
}
