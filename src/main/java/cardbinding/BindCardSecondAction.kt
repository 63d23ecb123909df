/*
 * A no-argument callback that, like the other bind actions, calls bindCardButtonTapped on the
 * fragment.
 */
package cardbinding

private class BindCardSecondAction(
    private val activityViewModel: BindCardFragment,
) : () -> Unit {

    override fun invoke() {
        activityViewModel.bindCardButtonTapped()
    }
}
