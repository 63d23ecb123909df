/*
 * Maps one value to another depending on the type chosen at construction.
 */
package ru.dalmenix.search2.repositories

import app.billing.cards.FormState

class ValueMapper(private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            // Type 0 lowers an Int by one but not below zero: 3 gives 2, 0 gives 0 and null gives
            // null. A value that is not an Int throws.
            0 -> {
                val num = p1 as Int?
                val result = num?.minus(1)?.coerceAtLeast(0)
                return result
            }
            else -> {
                // Any other type expects a non-null FormState and returns a copy with the card
                // form marked valid and submitting set.
                val state = p1 as FormState
                return state.copy(
                    cardForm = state.cardForm.copy(isInvalid = false),
                    isSubmitting = true
                )
            }
        }
    }

}
