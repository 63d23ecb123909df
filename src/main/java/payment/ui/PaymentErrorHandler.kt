package payment.ui

import mint.dating.R
import payment2.ApiException

/** Handles the result of submitting the card details */
class PaymentErrorHandler(private val receiver: CardDetailsViewModel) : Function1<Throwable?, Unit> {
	/**
	 * A null error means success and sets DONE. Every non-null error ends at CARD_DETAILS after
	 * its message is shown.
	 */
	override fun invoke(error: Throwable?) {
		with(receiver) {
			step.apply {
				if (error == null) {
					value = CardDetailsViewModel.CardDetailsStep.DONE
				} else {
					// Only these two validation types show the error itself; other API errors fall
					// back to a generic string.
					if (error is ApiException) {
						when (error.type) {
							ApiException.ErrorType.InvalidCardValidationType -> {
								showValidationError(error)
							}
							ApiException.ErrorType.InvalidRequestValidationType -> {
								showValidationError(error)
							}
							else -> showError(R.string.yandexpay_unknown_validation_problem)
						}
					} else {
						// Let the parent view model handle other errors
						BaseViewModel.handleError(error, parentViewModel)
					}

					// Return to the card details step
					value = CardDetailsViewModel.CardDetailsStep.CARD_DETAILS
				}
			}
		}
	}

}
