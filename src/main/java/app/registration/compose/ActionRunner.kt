package app.registration.compose

import searchbyid.SearchByIdFragment
import search.SearchByIdState

class ActionRunner(private val kind: Int, private val target: Any) : () -> Any? {
    /**
     * kind decides how target is cast; kinds 0 and 1 return Unit. No caller passes another kind.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as () -> Unit)()
            Unit
        }
        1 -> {
            (target as SearchByIdFragment).viewModel.dispatch(SearchByIdState.SearchAction.InputFocused)
            Unit
        }
        else -> throw IllegalArgumentException("ActionRunner kind $kind")
    }
}
