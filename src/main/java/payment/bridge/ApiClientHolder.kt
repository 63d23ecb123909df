/*
 * Carries a single CardDetails value, exposed as apiClient, as a CheckoutAction.
 */
package payment.bridge

import app.checkout.CardDetails
class ApiClientHolder(
    val apiClient: CardDetails,
) : CheckoutAction
