/*
 * Toggles the fragment view model's loading state each time it is invoked.
 */
package cardbinding

private class ViewRefreshAction(
    private val cardListFragment: BindCardFragment,
) : () -> Unit {

    override fun invoke() {
        cardListFragment.viewModel.toggleLoading()
    }
}
