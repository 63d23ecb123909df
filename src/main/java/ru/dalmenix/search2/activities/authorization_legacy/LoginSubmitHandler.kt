/*
 * Validates the entered credentials and starts sign-in on the view model's scope. Short input is
 * reported locally with a tracked error type, and a pair rejected within the timeout window is
 * refused without a request. isLoading is checked on entry and set before launching, so repeated
 * taps during a sign-in do nothing.
 */
package ru.dalmenix.search2.activities.authorization_legacy

import androidx.lifecycle.viewModelScope
import authorization.AuthorizationLoginAttempt
import authorization.ErrorType
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError

internal class LoginSubmitHandler(private val receiver: AuthorizationActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver.viewModel
        val tracker = viewModel.tracker
        val isLoading = viewModel.isLoading
        if (isLoading.value) {
            return
        }

        val state = tracker.loginStateMachine
        val rememberMe = viewModel.rememberMe.value
        val config = state.currentSession()

        // This is null when there is no current session, in which case the repeated-pair check
        // below records no error occurrence.
        val attempt = config?.let {
            AuthorizationLoginAttempt(context = it.context, rememberMe = rememberMe)
        }

        val phone = viewModel.login
        val password = viewModel.password
        val normalizedPhone = phone.trim()
        val normalizedPassword = password.trim()
        // Lengths are checked on the trimmed input, the same text that is sent.
        if (normalizedPhone.length < 4) {
            tracker.lastOccurrence = state.trackError(
                null,
                if (phone.isBlank()) ErrorType.PHONE_EMPTY else ErrorType.PHONE_INVALID_FORMAT
            )
            viewModel.showError(viewModel.requireAppContext().getString(R.string.activity_authorization_2_error_short_login))
        } else if (normalizedPassword.length < 6) {
            tracker.lastOccurrence = state.trackError(
                null,
                if (password.isBlank()) ErrorType.PASSWORD_EMPTY else ErrorType.PASSWORD_TOO_SHORT
            )
            viewModel.showError(viewModel.requireAppContext().getString(R.string.activity_authorization_2_error_short_password))
        } else {
            // A recently rejected login/password pair is refused without a request
            if (viewModel.lastErrorTime + viewModel.sessionTimeout > System.currentTimeMillis()) {
                // The window is open while lastErrorTime plus sessionTimeout is still later than
                // the current time. After that, a failed pair can be submitted again.
                if (viewModel.failedLogins.contains(Pair(phone.trim(), password.trim()))) {
                    tracker.errorOccurrence = attempt?.let {
                        state.trackError(it.context, ErrorType.INVALID_CREDENTIALS)
                    }
                    viewModel.errorEvent.value = TaborError.makeErrorWithString(102, "ERROR_PHONE_PASSWORD_INVALID")
                    return
                }
            }
            // This is set before launching so that a second tap is stopped by the check at the
            // top.
            isLoading.value = true
            viewModel.viewModelScope.launch {
                viewModel.signIn(normalizedPhone, normalizedPassword, rememberMe, attempt)
            }
        }
    }
}
