/*
 * Turns a list position into an item key by handing the card at that index to the mapper.
 */
package app.billing.refill

import ru.dalmenix.search2.common.PaymentCardData
class IndexedItemMapper(
    val mapper: PaymentCardIdMapper,
    val items: List<PaymentCardData>,
) : (Int) -> Any {

    override fun invoke(index: Int) = mapper.invoke(items[index])
}
