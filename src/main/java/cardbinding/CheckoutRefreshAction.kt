/*
 * Each call first runs bootstrapFocus on the fragment and then toggles the view model's loading
 * state.
 */
package cardbinding

private class CheckoutRefreshAction(
    private val cardListFragment: BindCardFragment,
) : () -> Unit {

    override fun invoke() {
        cardListFragment.bootstrapFocus()
        cardListFragment.viewModel.toggleLoading()
    }
}
