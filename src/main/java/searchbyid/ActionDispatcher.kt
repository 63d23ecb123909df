package searchbyid

import search.SearchByIdState

/**
 * Kind 0 needs target to be a SearchByIdFragment and sends it the search click. The program makes
 * no other kind; any other value is rejected.
 */
class ActionDispatcher(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as SearchByIdFragment).viewModel.dispatch(SearchByIdState.SearchAction.SearchClicked)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
