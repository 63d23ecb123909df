/*
 * Rule returning CallbackAdapter.VALID when NumberParser cannot parse the CardNumberRequest
 * number, else null.
 */
package payment2

import forms.AppFlavor
import numbers.NumberParser

/**
 * Checks the basic format of a card number.
 */
class FormatValidator : Rule<AppFlavor?>() {
    override fun validate(input: AppFlavor?): CallbackAdapter? {
        val isMalformed = NumberParser.parse(CardNumberRequest::class.java
            .cast(
                input
            ).number) == null
        return if (isMalformed) CallbackAdapter.VALID else null
    }
}
