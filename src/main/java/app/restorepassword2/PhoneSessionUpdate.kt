/*
 * Applies a new phone restore session to the state. It stores the session, drops any email session
 * and resets the code, resend, call-status and new-password fields. The target screen and intro
 * method come from a RestoreMethodIntroDecision, though the screen can be kept as it is. This
 * mirrors EmailSessionUpdate.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2.RestoreMethodIntroDecision
import ru.dalmenix.search2.repositories.RestorePasswordRepository

internal class PhoneSessionUpdate(
    private val useCurrentScreen: Boolean,
    private val screenChoice: RestoreMethodIntroDecision,
    private val phoneRestoreSession: RestorePasswordRepository.PhoneRestoreSession,
    private val resendStartedAtMs: Long,
    private val resendTimeoutSec: Int,
    private val resendRemainingSec: Int,
) : (RestorePasswordUiState) -> RestorePasswordUiState {
    override fun invoke(state: RestorePasswordUiState): RestorePasswordUiState {
        // When useCurrentScreen is true the screen stays as it is, yet the intro method below is
        // still taken from screenChoice.
        val screen = if (useCurrentScreen) state.screen else screenChoice.screenAfterIntro
        val introMethod = screenChoice.introMethod
        // Unlike EmailSessionUpdate, this leaves the email and its field error untouched and
        // clears only the email server error.
        return state.copy(
            screen = screen,
            emailServerErrorText = null,
            isLoading = false,
            showExitDialog = false,
            showLimitDialog = false,
            methodHelpMethod = null,
            methodIntroMethod = introMethod,
            phoneRestoreSession = phoneRestoreSession,
            emailRestoreSession = null,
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
}
