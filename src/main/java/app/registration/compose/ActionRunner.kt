package app.registration.compose

import searchbyid.SearchByIdFragment
import search.SearchByIdState
import yads.tq3

class ActionRunner(private val kind: Int, private val target: Any) : () -> Any? {
    /**
     * kind decides how target is cast; kinds 0 and 1 return Unit.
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
        else -> tq3.H(target as tq3)
    }
}
