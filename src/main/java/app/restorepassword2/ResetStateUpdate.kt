/*
 * A state update chosen by kind. Kind 0 marks the restore state as completed and no longer
 * loading. Any other kind clears the checked flag of a FormState.
 */
package app.restorepassword2

import app.billing.cards.FormState

private class ResetStateUpdate(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must match the kind, or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                val prev1 = p1 as RestorePasswordUiState
                prev1.copy(isLoading = false, isCompleted = true)
            }
            else -> {
                val prev2 = p1 as FormState
                prev2.copy(
                    isChecked = false,
                )
            }
        }
    }
}
