/*
 * Resumes phone-code verification from the given UI state and does nothing when that state has no
 * phone session.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2

private suspend fun RestorePasswordViewModel2.resumeWithState(it: RestorePasswordUiState) {
    val token = it.phoneSession ?: return
    verifyCode(token)
}
