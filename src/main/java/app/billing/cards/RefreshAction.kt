/*
 * Function object that reloads the view model's cards when invoked.
 */
package app.billing.cards

class RefreshAction(private val receiver: CloudsCardPaymentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.loadCards()
    }
}
