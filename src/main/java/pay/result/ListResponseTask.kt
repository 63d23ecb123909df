/*
 * When run, converts every card with CardMethodFactory.fromXPlat and delivers the list as a
 * successful Result; an empty response gives an empty list.
 */
package pay.result

import app.checkout.CardMethod
import app.checkout.CardMethod.CardMethodFactory
import payment2.CardListResponse

class ListResponseTask(
	private val callback: (Result<List<CardMethod>>) -> Unit,
	private val response: CardListResponse
) : () -> Unit {

	override fun invoke() {
		val cards = response.cards.map(CardMethodFactory::fromXPlat)
		callback(Result.success(cards))
	}
}
