/*
 * Replaces only the card number in the view model's card details, then posts the CARD_DETAILS
 * step.
 */
package payment.ui

class CardNumberChangeHandler(private val receiver: CardDetailsViewModel) : Function1<String, Unit> {
	override fun invoke(number: String) {
		with(receiver) {
			cardDetails = cardDetails.copy(number = number)
			step.postValue(CardDetailsViewModel.CardDetailsStep.CARD_DETAILS)
		}
	}

}
