/*
 * Writes the received integer into the view model's fieldEvent value.
 */
package payment.ui

class CardCvnRetryHandler(private val receiver: CardDetailsViewModel) : Function1<Int, Unit> {
	override fun invoke(p1: Int) {
		receiver.fieldEvent.value = p1
	}
}
