/*
 * Confirms a phone restore code. It marks the state as loading and clears the error, sends the
 * session and code to the repository, then sends an Error result to error reporting and a Message
 * result to showError.
 */
package app.restorepassword2

import kotlinx.coroutines.flow.updateAndGet
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.repositories.RestorePasswordRepository

private suspend fun RestorePasswordViewModel2.confirmPhoneCode(
    it: RestorePasswordRepository.PhoneRestoreSession,
    state: RestorePasswordUiState,
) {
    mutableState.updateAndGet { it.copy(isLoading = true, errorText = null) }
    // The code comes from the state passed in, not from the state just updated to loading.
    when (val r = repository.confirmPhoneCode(session = it, code = state.code)) {
        is RestorePasswordRepository.PhoneConfirmResult.Error -> reportRestoreError(restoreError = r.error)
        is RestorePasswordRepository.PhoneConfirmResult.Message -> showError(text = r.text)
    }
}
