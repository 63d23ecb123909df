/*
 * Copies the month and year of an expiry date into the card details, leaving the other fields and
 * the step unchanged.
 */
package payment.ui

import payment.cardform.ExpiryController

class ExpiryInputHandler(private val receiver: CardDetailsViewModel) : Function1<ExpiryController.ExpiryDate, Unit> {
	override fun invoke(expiry: ExpiryController.ExpiryDate) {
		with(receiver) {
			cardDetails = cardDetails.copy(expirationMonth = expiry.month, expirationYear = expiry.year)
		}
	}

}
