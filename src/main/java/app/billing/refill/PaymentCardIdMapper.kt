/*
 * Uses the card's id as its key, so list items follow cards rather than positions.
 */
package app.billing.refill

import ru.dalmenix.search2.common.PaymentCardData
class PaymentCardIdMapper : (PaymentCardData) -> Any {

    override fun invoke(data: PaymentCardData) = data.id
}
