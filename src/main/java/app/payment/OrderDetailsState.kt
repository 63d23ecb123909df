/*
 * Holds optional payment data with a validating flag, false by default.
 */
package app.payment

import app.checkout.PaymentData

data class OrderDetailsState(
    val orderDetails: PaymentData? = null,
    val validating: Boolean = false
)
