/*
 * Closes the payment fragment when invoked, unless the fragment reports being busy.
 */
package app.billing.cards

class FinishIfNotBusy(private val receiver: CloudsCardPaymentFragment) : () -> Unit {
    override fun invoke() {
        if (!receiver.isBusy()) {
            receiver.close()
        }
    }
}
