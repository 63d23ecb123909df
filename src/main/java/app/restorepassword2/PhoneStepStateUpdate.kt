/*
 * A state update that switches the restore flow to the phone screen and clears the phone and email
 * field errors and server errors.
 */
package app.restorepassword2

private class PhoneStepStateUpdate : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val prev = p1 as RestorePasswordUiState
        return prev.copy(
            screen = RestoreScreen.Phone,
            phoneErrorText = null,
            phoneServerErrorText = null,
            emailErrorText = null,
            emailServerErrorText = null,
        )
    }
}
