/*
 * Receives a card brand entry and wraps it, together with the host, in a CardResponseTask posted
 * to the gateway's event bus.
 */
package pay.result

import payment.bridge.ErrorAwareCallback
import payment2.CardBrandEntry

class CardResponseCallback(
    private val owner: PaymentGateway,
    private val host: ErrorAwareCallback
) : (CardBrandEntry) -> Unit {

    override fun invoke(response: CardBrandEntry) {
        val task = CardResponseTask(host, response)
        owner.eventBus.post(task)
    }
}
