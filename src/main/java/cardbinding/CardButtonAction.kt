/*
 * Picks its target by initiateCheckout: true calls bindCardButtonTapped on a BindCardFragment, and
 * false runs the action of a ConfirmViewModel's handler. The held object must have the type that
 * the flag expects, or the cast throws ClassCastException.
 */
package cardbinding

import payment.ui.ConfirmViewModel

private class CardButtonAction(
    private val activityViewModel: Any,
    private val initiateCheckout: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (initiateCheckout) {
            (activityViewModel as BindCardFragment).bindCardButtonTapped()
        } else {
            (activityViewModel as ConfirmViewModel).handler.action()
        }
    }
}
