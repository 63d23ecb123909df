/*
 * Receives an HTTP error and posts a CardErrorTask to the gateway's event bus, which defers
 * reporting it to the host.
 */
package pay.result

import dialogs.HttpError
import payment.bridge.ErrorAwareCallback

class CardErrorCallback(
    private val owner: PaymentGateway,
    private val host: ErrorAwareCallback
) : (HttpError) -> Unit {

    override fun invoke(error: HttpError) {
        val task = CardErrorTask(host, error)
        owner.eventBus.post(task)
    }
}
