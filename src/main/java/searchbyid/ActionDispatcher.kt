package searchbyid

import search.SearchByIdState
import yads.tq3

/**
 * Kind 0 needs target to be a SearchByIdFragment; any other kind casts it to tq3, so a mismatched
 * target throws ClassCastException.
 */
class ActionDispatcher(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        val selectedKind = kind
        val receiver = target
        return when (selectedKind) {
            0 -> {
                (receiver as SearchByIdFragment).viewModel.dispatch(SearchByIdState.SearchAction.SearchClicked)
                Unit
            }
            else -> tq3.C5(receiver as tq3)
        }
    }
}
