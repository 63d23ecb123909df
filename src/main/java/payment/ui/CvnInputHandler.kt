/*
 * Replaces only the CVN in the card details; the step stays unchanged.
 */
package payment.ui

class CvnInputHandler(private val receiver: CardDetailsViewModel) : Function1<String, Unit> {
	override fun invoke(cvn: String) {
		with(receiver) {
			cardDetails = cardDetails.copy(cvn = cvn)
		}
	}

}
