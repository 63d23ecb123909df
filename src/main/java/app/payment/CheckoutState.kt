/*
 * Pairs optional checkout data with an optional shipping result, both null initially.
 */
package app.payment

import app.checkout.Shipping
import app.util.TypeSystemUtils

data class CheckoutState(
    val checkoutData: TypeSystemUtils? = null,
    val checkoutResult: Shipping? = null
)
