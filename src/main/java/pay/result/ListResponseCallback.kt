/*
 * Posts each card list response to the gateway's event bus as a ListResponseTask for the list
 * callback.
 */
package pay.result

import app.checkout.CardMethod
import payment2.CardListResponse

class ListResponseCallback(
	private val owner: PaymentGateway,
	private val callback: (Result<List<CardMethod>>) -> Unit
) : (CardListResponse) -> Unit {

	override fun invoke(response: CardListResponse) {
		owner.eventBus.post(ListResponseTask(callback, response))
	}
}
