/*
 * Moves the restore flow onto the email-code screen for a new email session by returning a copy of
 * the given state. It stores the session and its email and clears the email errors, the dialogs
 * and the phone session. It also resets every code, resend, call-status and new-password field, so
 * nothing from an earlier attempt carries over.
 */
package app.restorepassword2

import ru.dalmenix.search2.repositories.RestorePasswordRepository

internal class EmailSessionUpdate(
    private val emailRestoreSession: RestorePasswordRepository.EmailRestoreSession,
    private val resendStartedAtMs: Long,
    private val resendTimeoutSec: Int,
    private val resendRemainingSec: Int,
) : (RestorePasswordUiState) -> RestorePasswordUiState {
    /**
     * Only one session is kept, so the phone one is dropped here, just as PhoneSessionUpdate drops
     * the email one.
     */
    override fun invoke(state: RestorePasswordUiState): RestorePasswordUiState =
        state.copy(
            screen = RestoreScreen.EmailCode,
            email = emailRestoreSession.email,
            emailError = null,
            emailServerErrorText = null,
            isLoading = false,
            showExitDialog = false,
            showLimitDialog = false,
            methodHelpMethod = null,
            methodIntroMethod = null,
            phoneRestoreSession = null,
            emailRestoreSession = emailRestoreSession,
            code = "",
            confirmedCode = null,
            codeError = null,
            codeAttemptsLocked = false,
            resendStartedAtMs = resendStartedAtMs,
            resendTimeoutSec = resendTimeoutSec,
            resendRemainingSec = resendRemainingSec,
            receiveCallExpired = false,
            receiveCallErrorText = null,
            newPassword = "",
            newPasswordRepeat = "",
            newPasswordError = null,
        )
}
