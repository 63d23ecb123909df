/*
 * Function object that pushes WithStatus(2) into the view model state when invoked.
 */
package app.billing.cards

import app.chips.WithStatus

class RequestAction(private val receiver: CloudsCardPaymentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.updateState(WithStatus(2))
    }
}
