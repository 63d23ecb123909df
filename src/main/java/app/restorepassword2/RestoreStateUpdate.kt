/*
 * A state update with a kind and a string value. Kind 0 moves the restore state to the
 * new-password screen and stores value as the confirmed code. Any other kind writes value into the
 * search text of a FormState's filter.
 */
package app.restorepassword2

import app.billing.cards.FormState

private class RestoreStateUpdate(
    private val kind: Int,
    private val value: String,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be the type that matches kind, or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                val prev1 = p1 as RestorePasswordUiState
                // Loading, the code-invalid flag and every error text are cleared. Both
                // new-password fields start empty, so nothing from an earlier attempt carries
                // over.
                prev1.copy(
                    screen = RestoreScreen.NewPassword,
                    emailServerErrorText = null,
                    isLoading = false,
                    isCodeInvalid = false,
                    codeErrorText = null,
                    confirmedCode = value,
                    errorText = null,
                    newPasswordErrorText = null,
                    newPassword = "",
                    newPasswordRepeat = "",
                    newPasswordRepeatErrorText = null,
                )
            }
            else -> {
                val prev2 = p1 as FormState
                prev2.copy(
                    filterState = prev2.filterState.copy(
                        searchText = value,
                    )
                )
            }
        }
    }
}
