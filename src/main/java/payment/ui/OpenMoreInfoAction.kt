/*
 * Logs the card selection tap, then sends the router a close command; the passed card method is
 * ignored.
 */
package payment.ui

import analytics.AnalyticsEvent
import app.checkout.CardMethod
import navigation.RouterCommand

class OpenMoreInfoAction(private val viewModel: PaymentViewModel) : Function1<CardMethod, Unit> {
	override fun invoke(it: CardMethod) {
		with(viewModel) {
			metrica.send(AnalyticsEvent.CardSelectionTappedEvent.Click)
			router.navigate(RouterCommand.CloseCommand)
		}
	}

}
