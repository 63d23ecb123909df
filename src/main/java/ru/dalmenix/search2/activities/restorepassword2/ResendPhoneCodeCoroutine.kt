/*
 * Asks the repository again for restore methods, using the same session input. First it cancels
 * receiveCallJob, sets isLoading and clears any earlier code error and message. On success the new
 * code methods go to chooseRestoreMethod inside a Resend request that keeps the old session. On
 * failure the error goes to setCodeError.
 */
package ru.dalmenix.search2.activities.restorepassword2

import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.repositories.RestorePasswordRepository

internal suspend fun RestorePasswordViewModel2.resendPhoneCode(
    session: RestorePasswordRepository.PhoneRestoreSession,
) {
    // Cancelled first, so the earlier receive-call job cannot keep running while the new request
    // is in flight.
    receiveCallJob?.cancel()
    mutableState.update { it.copy(isLoading = true, codeError = null, codeMessage = null) }

    when (val result = repository.restoreByPhone(session.input)) {
        is RestorePasswordRepository.PhoneRestoreResult.PhoneRestoreSuccess -> chooseRestoreMethod(
            request = RestorePasswordViewModel2.RestoreRequest.Resend(session),
            codeMethods = result.codeMethods,
        )
        is RestorePasswordRepository.PhoneRestoreResult.PhoneRestoreFailure -> setCodeError(
            error = result.error,
        )
    }
}
