/*
 * Runs one sign-in as an extension of AuthorizationViewModel. It builds a behavior digest from the
 * logs and signs in through the repository; on success it stores the pending attempt, emits
 * rememberLoginEvent and clears failedLogins. On failure it restarts the behavior session and maps
 * the exception to the blocked, suspended, banned or error event. When an attempt is given, it
 * also records an occurrence. isLoading is reset on every outcome.
 */
package authorization3

import kotlinx.coroutines.CancellationException
import authorization.AuthorizationLoginAttempt
import authorization.ErrorType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.utils.Tk

internal suspend fun AuthorizationViewModel.loginCoroutine(
    login: String,
    password: String,
    rememberMe: Boolean,
    attempt: AuthorizationLoginAttempt?
) {
    try {
        // The inner finally stops sampling even if digest preparation throws, so sampling has
        // ended before the network call.
        val digest = try {
            behaviorSession.prepareSubmitDigest(Tk.getLogs())
        } finally {
            deviceInfo.stopAccelerometerSampling()
        }
        authRepo.signInSuspend(
            login,
            password,
            rememberMe,
            digest
        )
        authViewModel.pendingAttempt = attempt
        rememberLoginEvent.setValue(rememberMe)
        failedLogins.clear()
    } catch (throwable: Throwable) {
        // Rethrown so cancellation ends the coroutine instead of being reported as a login error;
        // the outer finally still clears isLoading.
        if (throwable is CancellationException) {
            throw throwable
        }
        val cause: Throwable? = throwable
        // Sampling was stopped above, so a new session is started for the next try; any failure
        // here is ignored.
        runCatching { startBehaviorSession() }
        if (cause is AuthorizationRepository.AccountBlockedException) {
            authViewModel.loginOccurrence =
                attempt?.let { authViewModel.errors.createOccurrence(it.context, ErrorType.ACCOUNT_BLOCKED) }
            blockedEvent.setValue(null)
        } else if (cause is AuthorizationRepository.AccountSuspendedException) {
            authViewModel.loginOccurrence =
                attempt?.let { authViewModel.errors.createOccurrence(it.context, ErrorType.ACCOUNT_BLOCKED) }
            suspendedEvent.setValue(null)
        } else if (cause is AuthorizationRepository.AccountBannedException) {
            authViewModel.loginOccurrence =
                attempt?.let { authViewModel.errors.createOccurrence(it.context, ErrorType.ACCOUNT_BLOCKED) }
            banEvent.setValue(null)
        } else if (cause is TaborErrorException) {
            // Only error 102 records the credentials pair and the time; other codes are passed on
            // unchanged.
            if (cause.error?.hasError(102) == true) {
                failedLogins.add(Pair(login, password))
                lastErrorTime = System.currentTimeMillis()
            }
            authViewModel.handleError(cause.error, attempt)
            errorEvent.setValue(cause.error)
        } else {
            // Errors that are not TaborErrorException give handleError no error, while errorEvent
            // carries the throwable wrapped as a TaborError.
            authViewModel.handleError(null, attempt)
            errorEvent.setValue(TaborError.wrap(throwable))
        }
    } finally {
        isLoading.value = false
    }
}
