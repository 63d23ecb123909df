/*
 * Drives the payment fragment's UI from the payment state. Every change first refreshes the
 * checkout button and sets controls enabled by the view model's isEmptyState, then branches.
 * Ordinary states repeat those updates and refresh the card item. ProcessingState also reports a
 * completion event and navigates to the success screen when the store holds a checkout result.
 * ErrorState sets the controls according to its error kind.
 */
package cardbinding

import analytics.AnalyticsEvent
import androidx.lifecycle.Observer
import app.checkout.Outcome
import navigation.Screen
import payment.ui.PaymentViewModel.PaymentState

internal class StateObserver(private val fragment: YandexPayPaymentFragment) :
    Observer<PaymentState?> {
    override fun onChanged(state: PaymentState?) {
        fragment.updateCheckoutButton()
        fragment.setControlsEnabled(fragment.getViewModel().isEmptyState)
        // Null, and any state not matched here, falls to the final else, which keeps only the
        // common updates above.
        when (state) {
            PaymentState.ClosedState,
            PaymentState.LoadingState,
            PaymentState.EmptyListState,
            is PaymentState.NormalState -> {
                fragment.updateCardItem()
                fragment.updateCheckoutButton()
                fragment.setControlsEnabled(fragment.getViewModel().isEmptyState)
            }
            PaymentState.ProcessingState -> {
                fragment.updateCardItem()
                fragment.updateCheckoutButton()
                fragment.setControlsEnabled(fragment.getViewModel().isEmptyState)
                with(fragment.getViewModel()) {
                    val checkoutResult = store.checkoutState.value?.checkoutResult
                    // Without a result in the store, ProcessingState only refreshes the UI; with
                    // one, the event carries the token, method, network and last four card digits
                    // before navigation.
                    if (checkoutResult != null) {
                        checkoutViewModel.eventReporter.report(
                            AnalyticsEvent.CheckoutCompleted(
                                checkoutResult.paymentToken,
                                checkoutResult.paymentMethod,
                                checkoutResult.cardNetwork,
                                checkoutResult.cardLast4,
                            )
                        )
                        checkoutViewModel.router.navigate(Screen.Result.SUCCESS)
                    }
                }
            }
            is PaymentState.ErrorState -> when (state.error) {
                // An ErrorState without an error re-enables controls regardless of isEmptyState.
                null -> {
                    fragment.updateCardItem()
                    fragment.setControlsEnabled(true)
                }
                is Outcome.EmptyOutcome,
                is Outcome.StatusOutcome -> {
                    fragment.setControlsEnabled(false)
                    fragment.updateCheckoutButton()
                }
                else -> {}
            }
            else -> {}
        }
    }
}
