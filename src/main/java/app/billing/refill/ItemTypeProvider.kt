package app.billing.refill

import ru.dalmenix.search2.common.PaymentCardData
class ItemTypeProvider(val items: List<PaymentCardData>) : (Int) -> Any? {

    override fun invoke(index: Int): Nothing? {
        // Still indexes the list, so an out-of-range index throws.
        items[index]

        // all cards share a single content type
        return null
    }
}
