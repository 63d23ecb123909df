/*
 * Sends any error to BaseViewModel.handleError with the receiver's parent view model.
 */
package payment.ui

class ErrorForwarder(private val receiver: PaymentViewModel) : Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		BaseViewModel.handleError(e, receiver.parentViewModel)
	}

}
