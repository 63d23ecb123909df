/*
 * Two one-argument callbacks share this class, and id picks the body: id 0 logs a billing setup
 * result through a captured handler, and any other id writes a captured code string into a form
 * state.
 */
package billing

import com.android.billingclient.api.BillingResult
import app.billing.cards.FormState

// Shared body of two single-argument callbacks, selected by id
class BillingLambda(
    private val id: Int,
    private val captured: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                val handler = captured as GoogleBillingHandler
                val billingResult = value as BillingResult
                handler.logDebug("billing setup finished ${billingResult.responseCode} ${billingResult.debugMessage}")
                Unit
            }
            else -> {
                val code = captured as String
                val state = value as FormState
                // codeInvalid can only be cleared here: a three-character code clears it, and any
                // other length keeps the old flag, so "12" with true stays true.
                state.copy(input = state.input.copy(
                    code = code,
                    codeInvalid = code.length != 3 && state.input.codeInvalid
                ))
            }
        }
    }
}
