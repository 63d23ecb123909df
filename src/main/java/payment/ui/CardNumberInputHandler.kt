/*
 * Copies the typed input into the card number and posts the CARD_DETAILS step to the view model.
 */
package payment.ui

class CardNumberInputHandler(private val receiver: CardDetailsViewModel) : Function1<String, Unit> {
	override fun invoke(input: String) {
		with(receiver) {
			cardDetails = cardDetails.copy(number = input)
			step.postValue(CardDetailsViewModel.CardDetailsStep.CARD_DETAILS)
		}
	}
}
