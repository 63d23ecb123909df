/*
 * Holds a payment id with an optional amount and an optional card list.
 */
package payment2

class PaymentItem(
    @JvmField
    val id: String,
    @JvmField
    val amount: Amount?,
    @JvmField
    val items: ArrayList<CardInfo>?
)
