package app.fenbefen

import app.dramevia.SympathyAction
import app.superlike2.SearchLayoutMode
import fenbefen.search.FenbefenSearchViewModel
import fenbefen.search.SympathyKind
import yads.tq3

class SympathyDispatchFunction(
    private val kind: Int,
    private val target: Any
) : () -> Any {
    /**
     * kind decides how target is cast: 0 fragment, 1 tq3, 2 plain callback, any other value action
     * handler; a mismatched target throws ClassCastException.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> FenbefenSearchViewModel(
                SympathyKind.YOU_LIKED,
                null,
                (target as FenbefenMainFragment).requireContext().applicationContext
            )
            1 -> tq3.z5(target as tq3)
            2 -> {
                (target as () -> Unit).invoke()
                Unit
            }
            else -> {
                (target as (SympathyAction) -> Unit).invoke(
                    SympathyAction.SuperlikeButtonTappedAction(SearchLayoutMode.SINGLE)
                )
                Unit
            }
        }
}
