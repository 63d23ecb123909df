/*
 * Returns a per-case result: Unit, a two-digit code check, a count decremented and floored at
 * zero, or a FormState moved to Submitting with loading cleared.
 */
package app.viewmodel.error

import app.billing.cards.FormState

class MultiCaseFunction(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?) = when (caseId) {
        0 -> Unit
        1 -> { val code = input as String
            // Accepts at most two digits, rejecting values above 12 and "00"
            when {
                code.length > 2 -> false
                // "12" and "5" pass, while "13" and "123" fail.
                code.length == 2 && (code.toIntOrNull() ?: 0) > 12 -> false
                else -> code != "00"
            }
        }
        // 3 gives 2, 0 stays 0, and null stays null.
        2 -> { val value = input as Int?
            value?.minus(1)?.coerceAtLeast(0)
        }
        else -> {
            val state = input as FormState
            state.copy(
                formData = state.formData.copy(isLoading = false),
                cards = state.cards.copy(),
                phase = FormState.Phase.Submitting,
            )
        }
    }
}
