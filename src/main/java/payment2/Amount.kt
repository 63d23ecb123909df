/*
 * Plain holder for an amount kept as a string and an optional currency.
 */
package payment2

class Amount(
    @JvmField
    val value:String,
    @JvmField
    val currency:String?
)
