/*
 * Drives the login screen: it checks the typed credentials, sends them to the authorization
 * repository, and turns each outcome into a one-shot LiveEvent for the screen to observe. On
 * startup, checkStatuses turns the stored authorization or registration state into one of those
 * same events, and it does so only once per instance. The user counters are fetched at init, again
 * on a repeating timer, and again whenever connectivity comes back. Listeners and the timer are
 * set up as properties are initialized and are released in onCleared.
 */
package ru.dalmenix.search2.activities.authorization

import android.app.Application
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.TimerFactory

class AuthorizationViewModel(application: Application) : UiModel(application) {
    private val timerFactory: TimerFactory by ServiceDelegate(TimerFactory::class.java)
    private val countersRepo: CountersRepository by ServiceDelegate(CountersRepository::class.java)
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val regRepo: RegistrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    private val connectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)
    private val locationRepo: LocationRepository by ServiceDelegate(LocationRepository::class.java)

    /**
     * The auto-login clear runs on every call, but the routing below runs only on the first call.
     * A state of 1 sends authEvent with true; any state outside 1 to 5 falls through to the
     * registration state, and only values 1 to 3 fire regEvent.
     */
    fun checkStatuses() {
        if (authRepo.authState == 1 && !authRepo.autoLogin) {
            authRepo.clear()
        }
        if (statusesAreChecked) {
            return
        }
        statusesAreChecked = true
        when (authRepo.authState) {
            1 -> authEvent.call(true)
            2 -> blockedEvent.call()
            3 -> blockedPreventEvent.call()
            5 -> blockedCriminalEvent.call()
            4 -> showProfileDeletedEvent.call()
            else -> when (regRepo.getRegState()) {
                1,
                2,
                3,
                -> regEvent.call()
            }
        }

        // This is reached only on the first call, after the guard above.
        regRepo.resetRemoveProfileState()
    }


    private var statusesAreChecked = false

    /**
     * The login field starts with the repository's autofill value, and the password field always
     * starts empty.
     */
    var login: String by mutableStateOf(authRepo.loginForAutoFill)
    var pass: String by mutableStateOf("")
    var isRemember: Boolean by mutableStateOf(true)

    val totalCounterLive = countersRepo.getCounterLive(CounterType.RegisteredUsersCount)
    val maleCounterLive = countersRepo.getCounterLive(CounterType.MaleOnlineUsersCount)
    val femaleCounterLive = countersRepo.getCounterLive(CounterType.FemaleOnlineUsersCount)

    var isProcess: Boolean by mutableStateOf(false)

    init {
        countersRepo.fetchIndicators(false)
    }

    /**
     * This refreshes the counters every CHECK_INDICATORS_INTERVAL (300,000 ms) until onCleared
     * stops it.
     */
    private val checkIndicatorsTimer = timerFactory.start(CHECK_INDICATORS_INTERVAL, false) {
        countersRepo.fetchIndicators(false)
    }

    var noInternetConnection: Boolean by mutableStateOf(false)

    private val connectivityServiceListener = ConnectivityService.OnStateChangeListener {
        // The flag is set when there is no network or when the service reports an error state; the
        // boolean argument being true triggers an immediate counter refresh.
        noInternetConnection = !connectivityService.isNetworkConnectionAvailable || connectivityService.isErrorState
        if (it) {
            // при появлении соединения сразу обновляем счетчики
            countersRepo.fetchIndicators(false)
        }
    }

    private val connectivityRequestStateListener = ConnectivityService.OnStateChangeListener {
        noInternetConnection = !connectivityService.isNetworkConnectionAvailable || connectivityService.isErrorState
    }

    /**
     * Property initializers and init blocks run in declaration order, so the events declared below
     * do not exist yet and must not be touched here.
     */
    init {
        connectivityService.registerListener(connectivityServiceListener)
        connectivityService.registerErrorStateListener(connectivityRequestStateListener)
        // The starting value looks only at network availability, not at the error state.
        noInternetConnection = !connectivityService.isNetworkConnectionAvailable

        // The emitted values are thrown away; collecting just keeps the flow active until
        // viewModelScope is cancelled when the model is cleared.
        viewModelScope.launch {
            locationRepo.defaultCountryFlow.collect { }
        }
    }

    val blockedEvent = LiveEvent<Void?>()
    val blockedPreventEvent = LiveEvent<Void?>()
    val blockedCriminalEvent = LiveEvent<Void?>()
    val authEvent = LiveEvent<Boolean?>()
    val regEvent = LiveEvent<Void?>()
    val errorEvent = LiveEvent<TaborError>()
    val showProfileDeletedEvent = LiveEvent<Void?>()

    /**
     * These hold the trimmed credential pairs rejected with code 102 and the time of the latest
     * such rejection, which opens a five-minute window.
     */
    private val lastErrorLoginAttempts = mutableListOf<Pair<String, String>>()
    private var lastErrorLoginTime = 0L
    private val LAST_ERROR_LOGIN_TIMEOUT = 1000 * 60 * 5L

    fun login() {
        // The lengths are measured before trimming, so surrounding spaces count toward the
        // minimums of 4 and 6.
        if (login.length < 4) {
            val text: String = context.getString(R.string.activity_authorization_2_error_short_login)
            showDialogError(text)
            return
        }
        if (pass.length < 6) {
            val text: String = context.getString(R.string.activity_authorization_2_error_short_password)
            showDialogError(text)
            return
        }
        Log.d("123456", "${lastErrorLoginTime + LAST_ERROR_LOGIN_TIMEOUT} > ${System.currentTimeMillis()} ${lastErrorLoginTime + LAST_ERROR_LOGIN_TIMEOUT > System.currentTimeMillis()}")
        // If a pair is rejected at time t, retrying the same pair at t+4 min fails locally with no
        // request, while at t+6 min it is sent. The list is only emptied on success, so any new
        // rejection reopens the window for every stored pair.
        if (lastErrorLoginTime + LAST_ERROR_LOGIN_TIMEOUT > System.currentTimeMillis()) {
            if ((login.trim() to pass.trim()) in lastErrorLoginAttempts) {
                errorEvent.call(TaborError.makeErrorWithString(102, "ERROR_PHONE_PASSWORD_INVALID"))
                return
            }
        }
        // Every callback path resets this flag, so the progress state always ends once the
        // repository answers.
        isProcess = true
        authRepo.login(login.trim(), pass.trim(), isRemember, object : AuthorizationRepository.LoginCallback {
            override fun onLoginSuccess() {
                isProcess = false
                // The event carries the remember flag, whereas a successful status check sends
                // true.
                authEvent.call(isRemember)
                lastErrorLoginAttempts.clear()
            }

            override fun onCancel() {
                isProcess = false
            }

            // The three blocked errors each map to their own event, and a TaborErrorException goes
            // to errorEvent. Any other exception only clears the progress flag.
            override fun onLoginFailure(error: Exception) {
                isProcess = false
                if (error is AuthorizationRepository.BlockedError) {
                    blockedEvent.call()
                } else if (error is AuthorizationRepository.BlockedPreventError) {
                    blockedPreventEvent.call()
                } else if (error is AuthorizationRepository.BlockedCriminalError) {
                    blockedCriminalEvent.call()
                } else if (error is TaborErrorException) {
                    // The pair is remembered only when the error carries code 102, which is the
                    // code the local check above replays.
                    if (error.error?.hasError(102).isTrue) {
                        lastErrorLoginAttempts.add(login.trim() to pass.trim())
                        lastErrorLoginTime = System.currentTimeMillis()
                    }
                    errorEvent.call(error.error)
                }
            }
        })
    }

    /**
     * The timer and both listeners are released here so the model is no longer referenced after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        checkIndicatorsTimer.stop()
        connectivityService.unregisterListener(connectivityServiceListener)
        connectivityService.unregisterErrorStateListener(connectivityRequestStateListener)
    }

    companion object {
        const val CHECK_INDICATORS_INTERVAL = 1000 * 60 * 5L
    }
}
