/*
 * A no-argument callback that reports this card as chosen by sending CardSelected with its id.
 */
package app.billing.refill

import app.clouds.cards.CloudsCardAction
import ru.dalmenix.search2.common.PaymentCardData
class DeleteCardClick(
    val onEvent: (CloudsCardAction) -> Unit,
    val card: PaymentCardData,
) : () -> Unit {

    override fun invoke() = onEvent.invoke(CloudsCardAction.CardSelected(card.id))
}
