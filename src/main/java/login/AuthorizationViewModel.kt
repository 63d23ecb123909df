package login

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.ui.flags.BaseViewModel
import authorization.AuthorizationLoginAttempt
import authorization.AuthorizationScreenKind
import authorization.AuthorizationScreenVariant
import authorization.AuthorizationTracker
import authorization.ErrorType
import kotlin.coroutines.cancellation.CancellationException
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * State and sign-in of the login screen. Events carry no value except rememberMeEvent: the
 * activity observes them and opens the matching screen.
 */
class AuthorizationViewModel(application: Application) : BaseViewModel(application) {
    val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    val registrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    private val countersRepository by ServiceDelegate(CountersRepository::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    val navigator = AuthorizationNavigator(
        AuthorizationTracker(AuthorizationScreenVariant.NEW, AuthorizationScreenKind.LOGIN, metricaRepository)
    )

    val rememberMeEvent = LiveEvent<Boolean?>()
    val loginSuccessEvent = LiveEvent<Void?>()
    val accountBlockedEvent = LiveEvent<Void?>()
    val accountDeletedEvent = LiveEvent<Void?>()
    val accountLockedEvent = LiveEvent<Void?>()
    val messageEvent = LiveEvent<Void?>()
    val errorEvent = LiveEvent<TaborError?>()

    /** Set after the first resume has dispatched the event of the stored stage. */
    var registrationEventsHandled = false

    /** Starts with the login stored for autofill; missing stage data gives the default's. */
    var login: String by mutableStateOf(
        (authorizationRepository.signInHistory.sharedData.loadData(RegistrationStageData::class.java)
            ?: RegistrationStageData()).loginForAutoFill
    )
    val passwordState = mutableStateOf("")
    val rememberMeState = mutableStateOf(true)
    val loadingState = mutableStateOf(false)

    /**
     * Pairs the server rejected with code 102. Within failedSignInTimeout of the last such failure
     * the activity refuses them without a request.
     */
    val failedCredentials = mutableListOf<Pair<String, String>>()
    var lastFailedSignInTime = 0L
    val failedSignInTimeout = 5 * 60 * 1000L

    val registeredUsersCount = countersRepository.getCounterLive(CounterType.RegisteredUsersCount)
    val maleOnlineUsersCount = countersRepository.getCounterLive(CounterType.MaleOnlineUsersCount)
    val femaleOnlineUsersCount = countersRepository.getCounterLive(CounterType.FemaleOnlineUsersCount)

    init {
        // The header's site-wide counts: the basic indicators, which need no sign-in.
        countersRepository.loadIndicators(false)
    }

    /**
     * Signs in and turns the result into an event. Loading is reset however the call ends.
     */
    suspend fun signIn(login: String, password: String, autoLogin: Boolean, attempt: AuthorizationLoginAttempt?) {
        val tracker = navigator.tracker
        try {
            authorizationRepository.signInSuspend(login, password, autoLogin, null)
            failedCredentials.clear()
            tracker.reportSuccess(attempt)
            loginSuccessEvent.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: AuthorizationRepository.AccountBlockedException) {
            navigator.credentialsError = attempt?.let { tracker.reportError(it.context, ErrorType.ACCOUNT_BLOCKED) }
            accountBlockedEvent.value = null
        } catch (e: AuthorizationRepository.AccountSuspendedException) {
            navigator.credentialsError = attempt?.let { tracker.reportError(it.context, ErrorType.ACCOUNT_BLOCKED) }
            accountDeletedEvent.value = null
        } catch (e: AuthorizationRepository.AccountBannedException) {
            navigator.credentialsError = attempt?.let { tracker.reportError(it.context, ErrorType.ACCOUNT_BLOCKED) }
            accountLockedEvent.value = null
        } catch (e: TaborErrorException) {
            val error = e.error
            if (error?.hasError(102) == true) {
                failedCredentials.add(Pair(login, password))
                lastFailedSignInTime = System.currentTimeMillis()
            }
            val type = error?.let { errorType(it) }
            navigator.credentialsError = if (attempt != null && type != null) tracker.reportError(attempt.context, type) else null
            errorEvent.value = error
        } finally {
            loadingState.value = false
        }
    }

    /**
     * The checks run in order, so an error with code 102 and response 429 counts as
     * INVALID_CREDENTIALS. An error that matches none gives null.
     */
    private fun errorType(error: TaborError): ErrorType? {
        val responseCode = error.responseCode
        return when {
            error.hasError(102) || error.hasError(103) || error.hasError(104) -> ErrorType.INVALID_CREDENTIALS
            error.hasError(51) || error.hasError(52) || error.hasError(54) -> ErrorType.ACCOUNT_BLOCKED
            error.isRequestTimedOut || responseCode == 408 -> ErrorType.REQUEST_TIMEOUT
            responseCode == 429 -> ErrorType.TOO_MANY_ATTEMPTS
            error.hasError(1000) -> ErrorType.NETWORK_UNAVAILABLE
            responseCode != null && responseCode in 500..599 &&
                (!error.hasErrors() || error.firstErrorCode == responseCode || error.firstErrorCode == 2003) -> ErrorType.SERVER_ERROR
            else -> null
        }
    }
}
