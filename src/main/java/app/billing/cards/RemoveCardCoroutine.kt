/*
 * Removes a saved card through the payment repository and shows a wrapped error if the removal
 * throws. A reset state update is applied afterwards in every case: success, failure or
 * cancellation.
 */
package app.billing.cards

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.PaymentCardData
import app.restorepassword2.ResetStateUpdate

class RemoveCardCoroutine(
    val viewModel: CloudsCardPaymentViewModel,
    val cardData: PaymentCardData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            try {
                viewModel.getPaymentRepository().removeCard(cardData)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown without showing an error, and the finally block still
                // resets the state.
                throw e
            } catch (e: Exception) {
                viewModel.showError(TaborError.wrap(e))
            }
        } finally {
            viewModel.updateState(ResetStateUpdate(1))
        }
    }
}
