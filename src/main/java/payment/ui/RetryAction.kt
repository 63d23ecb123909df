/*
 * Calls retry on the card details view model when invoked.
 */
package payment.ui

class RetryAction(private val receiver: CardDetailsViewModel) : Function0<Unit> {
	override fun invoke() {
		receiver.retry()
	}
}
