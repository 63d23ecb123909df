/*
 * Calls bindCardButtonTapped on the given fragment when invoked as a no-argument callback.
 */
package cardbinding

private class BindCardAction(
    private val cardListFragment: BindCardFragment,
) : () -> Unit {

    override fun invoke() {
        cardListFragment.bindCardButtonTapped()
    }
}
