/*
 * Forwards an HTTP error to the gateway's event bus as a ListErrorTask bound to the list callback.
 */
package pay.result

import app.checkout.CardMethod
import dialogs.HttpError
class ListErrorCallback(
    private val owner: PaymentGateway,
    private val callback: (Result<List<CardMethod>>) -> Unit
) : (HttpError) -> Unit {

    override fun invoke(error: HttpError) {
        owner.eventBus.post(ListErrorTask(callback, error))
    }
}
