/*
 * Casts its argument to the type chosen by the constructor's type number and returns a matching
 * result.
 */
package app.chips

import app.billing.cards.FormState

class ChipCallback(private val type: Int) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any = when (type) {
        0 -> { argument as ChipItem; Unit }
        1 -> { argument as Int; 0 }
        else -> { argument as FormState; argument.copy(cards = argument.cards.copy()) }
    }
}
