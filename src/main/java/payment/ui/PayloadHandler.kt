/*
 * Handles a navigation action from the payment screen: a Toggle action first updates the SDK's
 * shared icon, and every action is then posted to payloadLiveData.
 */
package payment.ui

import pay.result.PaySdk
import payment.cardform.NavigationEvent

class PayloadHandler(private val viewModel: PaymentViewModel) : Function1<NavigationEvent.Action, Unit> {
	override fun invoke(payload: NavigationEvent.Action) {
		if (payload is NavigationEvent.Action.Toggle) {
			// Dark options clear the icon, other options show their drawable
			val sdk = PaySdk.instance ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
			sdk.icon.postValue(if (payload.option.dark) null else payload.option.drawable)
		}
		// Because postValue is used, observers may receive the action after this call returns.
		viewModel.payloadLiveData.postValue(payload)
	}

}
