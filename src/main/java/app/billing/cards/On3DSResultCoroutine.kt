/*
 * A suspend function object that ignores its scope and only calls finishPayment on the view model.
 */
package app.billing.cards

import kotlinx.coroutines.CoroutineScope

class On3DSResultCoroutine(
    val viewModel: CloudsCardPaymentViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.finishPayment()
    }
}
