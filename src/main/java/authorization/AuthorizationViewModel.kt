/*
 * Drives login-screen analytics through a LoginViewTracker. showScreen starts or resumes a tracked
 * screen view. handleError maps a TaborError to an ErrorType and reports it against the attempt's
 * view. completeLogin reports a success and then resets. After resetForm runs, formReset stays
 * true, so later showScreen calls do nothing. All timestamps come from the elapsed-realtime clock.
 */
package authorization

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.utils.MetricaRepository

class AuthorizationViewModel(
    private val authService: FriendListRepository,
    prefilledLogin: String,
    repository: MetricaRepository,
) {
    var prefilledLogin: String = prefilledLogin
        private set
    var errorOccurrence: AuthorizationErrorOccurrence? = null
        private set
    var lastOccurrence: AuthorizationErrorOccurrence? = null
    /**
     * Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
     * measured view durations never jump backwards.
     */
    private val nowMillis: () -> Long = ElapsedRealtimeSupplier
    private val loginStateMachine = LoginViewTracker(
        authService = authService,
        listener = repository,
        clock = nowMillis,
    )

    var loginOccurrence: AuthorizationErrorOccurrence? = null
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    var formReset = false
    var submitting = false

    var pendingAttempt: AuthorizationLoginAttempt? = null

    fun completeLogin() {
        pendingAttempt?.let { attempt ->
            // A successful login is reported only once per screen view.
            if (loginStateMachine.reportedSuccesses.add(attempt.context)) {
                loginStateMachine.listener.loginSuccess(attempt.context, attempt.rememberMeEnabled)
            }
        }
        // Cleared even when no attempt was pending; a repeated call for the same view reports
        // nothing because the context is already in reportedSuccesses.
        pendingAttempt = null
        resetForm()
    }

    fun resetForm() {
        formReset = true
        submitting = false
        loginStateMachine.reset()
    }

    fun showScreen(
        screen: AuthorizationScreenVariant,
        regionCode: String,
    ) {
        if (formReset) {
            return
        }
        val loginHint = prefilledLogin
        val clock = loginStateMachine.clock
        val currentView = loginStateMachine.currentView
        if (currentView != null && currentView.screen == screen) {
            // Same screen shown again: remember only the first return.
            if (currentView.resumedAt == null) {
                currentView.resumedAt = clock()
            }
        } else {
            // A different screen, or no current view, closes the old view and starts a new one
            // with a fresh view id.
            loginStateMachine.reset()
            val context = AuthorizationViewContext(
                loginStateMachine.authService.screenVariant,
                loginStateMachine.newViewId(),
            )
            // Only the LOGIN screen keeps the prefilled login, normalized as a phone number; it is
            // null on other screens or when normalization fails.
            loginStateMachine.currentView = LoginViewTracker.ScreenView(
                screen,
                context,
                if (screen == AuthorizationScreenVariant.LOGIN) PhoneNumberFormatter.normalize(loginHint, regionCode) else null,
                regionCode,
                clock(),
            )
            loginStateMachine.listener.authorizationScreenView(screen, context)
        }
    }

    fun handleError(
        error: TaborError?,
        attempt: AuthorizationLoginAttempt?,
    ) {
        // errorOccurrence gets whatever onLoginFailed returns for the mapped type. It is null when
        // the error or attempt is missing, or when no type matches. The checks run in order, so an
        // error carrying both 102 and 51 counts as INVALID_CREDENTIALS.
        errorOccurrence = if (error == null || attempt == null) null else when {
            error.hasError(102) || error.hasError(103) || error.hasError(104) -> ErrorType.INVALID_CREDENTIALS
            error.hasError(51) || error.hasError(52) || error.hasError(54) -> ErrorType.ACCOUNT_BLOCKED
            // Either the timeout flag or HTTP 408 yields REQUEST_TIMEOUT.
            error.isRequestTimedOut || error.responseCode == 408 -> ErrorType.REQUEST_TIMEOUT
            error.responseCode == 429 -> ErrorType.TOO_MANY_ATTEMPTS
            error.hasError(1000) -> ErrorType.NETWORK_UNAVAILABLE
            else -> {
                val firstErrorCode = error.firstErrorCode
                val responseCode = error.responseCode
                when {
                    // SERVER_ERROR needs a 5xx response code plus one of three things: no listed
                    // errors, a first error code equal to the response code, or a first error code
                    // of 2003. For example, 503 with first code 503 matches, while 503 with first
                    // code 17 gives null.
                    responseCode != null && responseCode in 500..599 && (!error.hasErrors() || firstErrorCode == responseCode || firstErrorCode == 2003) -> ErrorType.SERVER_ERROR
                    else -> null
                }
            }
        }?.let {
            loginStateMachine.onLoginFailed(
                context = attempt.context,
                type = it,
            )
        }
    }
}
