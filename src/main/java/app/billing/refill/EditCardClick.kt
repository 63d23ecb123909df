/*
 * A no-argument callback that asks to remove this card by sending RemoveClicked with its id.
 */
package app.billing.refill

import app.clouds.cards.CloudsCardAction
import ru.dalmenix.search2.common.PaymentCardData
class EditCardClick(
    val onEvent: (CloudsCardAction) -> Unit,
    val card: PaymentCardData,
) : () -> Unit {

    override fun invoke() = onEvent.invoke(CloudsCardAction.RemoveClicked(card.id))
}
