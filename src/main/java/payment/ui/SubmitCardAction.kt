/*
 * Starts a payment with the selected card when the pay button is tapped. It records the tap and
 * builds a checkout request from the parent's payment data. It then sends the request and routes
 * success and failure through a listener that either dispatches to the parent's processor or
 * forwards errors.
 */
package payment.ui

import analytics.AnalyticsEvent
import app.checkout.CheckoutData
import app.http.PromiseScheduler
import app.util.TypeSystemUtils
import pay.result.CardErrorCallback
import pay.result.CardResponseCallback
import payment.bridge.ErrorAwareCallback
import payment.bridge.ShowErrorAction
import payment2.CheckoutRequest
import payment2.CheckoutResponseHandler
import payment2.Tracing

class SubmitCardAction(private val receiver: PaymentViewModel) : Function0<Unit> {
	override fun invoke() {
		with(receiver) {
			parentViewModel.apply {
				// Sent before the card check, so the tap is logged even when no card is selected.
				metrica.send(AnalyticsEvent.PayButtonTappedEvent.Click)
				// Get selected card
				val (cards, selected) = store.userCardsState.value!!
				// getOrNull returns null for an out-of-range index, such as selected 2 with two
				// cards, and the action then stops.
				val bankCard = cards?.getOrNull(selected)
				if (bankCard == null) return
				val bid = bankCard.name
				// Get payment data
				val paymentData = this.paymentData()
				val dispatcher = processor

				val checkoutData = CheckoutData(
					items = paymentData.items,
					country = paymentData.country,
					currency = paymentData.currency,
					order = paymentData.order,
				)
				val userInfo = TypeSystemUtils()
				val manager = BaseViewModel.sdk().paymentManager()
				val listener = ErrorAwareCallback(CheckoutActionDispatcher(dispatcher), ErrorForwarder(receiver))

				// Send the checkout request for the selected card and report its outcome to the listener
				val api = manager.api
				val request = CheckoutRequest(bid, manager.config, checkoutData.toPayload())
				val tracker = Tracing.start("pay_checkout")
				val response = api.backend.checkout(request).then(CheckoutResponseHandler(api))
				tracker.track(response)
				response
					.onSuccess(CardResponseCallback(manager, listener))
					.onError(PromiseScheduler.DEFAULT, CardErrorCallback(manager, listener))

				// Dispatched right after the request starts, without waiting for its outcome.
				dispatcher.dispatch(ShowErrorAction(userInfo))
			}
		}
	}

}
