/*
 * A no-argument callback that forwards each invocation to bindCardButtonTapped on the held
 * BindCardFragment.
 */
package cardbinding

private class BindCardRetryAction(
    private val activityViewModel: BindCardFragment,
) : () -> Unit {

    override fun invoke() {
        activityViewModel.bindCardButtonTapped()
    }
}
