/*
 * Each call posts the CARD_NUMBER step to the view model's steps, which requests the card-number
 * step of the form.
 */
package cardbinding

import payment.ui.CardDetailsViewModel

private class CardNumberFocusAction(
    private val cardDetailsViewModel: CardDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        cardDetailsViewModel.steps.post(CardDetailsViewModel.CardDetailsStep.CARD_NUMBER)
    }
}
