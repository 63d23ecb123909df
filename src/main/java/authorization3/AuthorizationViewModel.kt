/*
 * Drives the login screen: it holds the login field (prefilled from stored registration-stage
 * data), the password and remember-me state, user counters and one-shot events for the UI. On
 * creation it loads the counters once, creates a timer that reloads them, and starts a behavior
 * session whose result switches accelerometer sampling on or off. Screen reports go to the nested
 * authorization.AuthorizationViewModel, which is built with the current login. When connectivity
 * returns, the counters reload and the behavior session restarts if it has no update job.
 * onCleared cancels the timer, resets the session and stops sampling.
 */
package authorization3

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import org.quanotro.utils.ServiceLocator
import kotlinx.coroutines.launch
import app.links.LiveEvent
import app.links.ServiceDelegate
import authorization.AuthorizationScreenVariant
import app.callbacks2.Divider
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.behavior.BehaviorChallengesCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.DeviceInfo
import ru.dalmenix.search2.widgets.CountryData
import app.ui.flags.BaseViewModel
import app.behavior.BehaviorTracker

internal class AuthorizationViewModel(application: Application) : BaseViewModel(application) {
    private val timerFactory: TimerFactory by ServiceLocator
    val countersRepo by ServiceDelegate<CountersRepository>()
    val authRepo by ServiceDelegate<AuthorizationRepository>()
    private val regRepo by ServiceDelegate<RegistrationRepository>()
    private val locationRepo by ServiceDelegate<LocationRepository>()
    private val coreTaborClient by ServiceDelegate<CoreTaborClient>()
    val deviceInfo by ServiceDelegate<DeviceInfo>()
    private val metricaRepository: MetricaRepository by ServiceLocator

    /**
     * Read through the login getter; the other files only ever see its current value.
     */
    private val loginState: MutableState<String>
    private val password: MutableState<String>
    private val rememberMe: MutableState<Boolean>
    val authViewModel: authorization.AuthorizationViewModel

    /**
     * These LiveData counters are refreshed by each loadIndicators call: in init, on every timer
     * tick, and on reconnect.
     */
    val registeredUsersCount =
        countersRepo.getCounterLiveData(CounterType.RegisteredUsersCount)
    val maleOnlineCount =
        countersRepo.getCounterLiveData(CounterType.MaleOnlineUsersCount)
    val femaleOnlineCount =
        countersRepo.getCounterLiveData(CounterType.FemaleOnlineUsersCount)

    internal val isLoading: MutableState<Boolean>
    internal val behaviorSession = BehaviorTracker(null)
    val banEvent = LiveEvent<Void>()
    val rememberLoginEvent = LiveEvent<Boolean>()
    val navigationEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()
    val successEvent = LiveEvent<Void>()
    val blockedEvent = LiveEvent<Void>()
    val suspendedEvent = LiveEvent<Void>()

    /**
     * loginCoroutine adds a pair here and sets lastErrorTime only for error 102, and clears the
     * list on a successful sign-in.
     */
    internal val failedLogins = ArrayList<Pair<String, String>>()
    internal var lastErrorTime: Long = 0L
    private val sessionTimeout = 5 * 60 * 1000L

    private val timer: TimerFactory.Timer

    private var isInitialized = false


    init {
        // If no RegistrationStageData is stored, a default instance supplies loginForAutoFill.
        loginState = mutableStateOf(
            (authRepo.dataStorage.loadData(RegistrationStageData::class.java)
                ?: RegistrationStageData()).loginForAutoFill
        )
        password = mutableStateOf("")
        rememberMe = mutableStateOf(true)

        // login reads loginState, which is assigned above, so the nested model receives the
        // prefilled value as a plain string at construction.
        authViewModel = authorization.AuthorizationViewModel(
            AuthorizationScreenVariant.OLD,
            login,
            metricaRepository
        )

        isLoading = mutableStateOf(false)

        // This runs the first load at once; the timer then handles later reloads every 5 * 60 *
        // 1000 = 300000 ms, that is five minutes.
        countersRepo.loadIndicators(false)
        timer = timerFactory.createTimer(5 * 60 * 1000L, { countersRepo.loadIndicators(false) }, false)

        viewModelScope.launch {
            // The collected country is not used here
            locationRepo.defaultCountryFlow
                .collect { country: Country -> }
        }
        // runCatching keeps a failing session start from reaching viewModelScope, so the model is
        // still created.
        viewModelScope.launch {
            runCatching { startBehaviorSession() }
        }
    }


    val login: String
        get() = loginState.value

    // Accelerometer sampling runs only while a behavior session is started
    internal suspend fun startBehaviorSession() {
        val session = behaviorSession.startSession(
            viewModelScope,
            coreTaborClient,
            this,
            BehaviorChallengesCommand.FormId.Authorization
        )
        // A null session stops sampling, so sampling runs only while a session exists.
        if (session != null) {
            deviceInfo.startAccelerometerSampling()
        } else {
            deviceInfo.stopAccelerometerSampling()
        }
    }

    fun reportEvent(divider: Divider) {
        // If the current default country has no code entry, the report falls back to "RU".
        val countryCode = CountryData.getCountryCodes()
            .get(locationRepo.defaultCountryFlow.value)
        authViewModel.showScreen(divider, if (countryCode != null) countryCode else "RU")
    }

    override fun onCleared() {
        super.onCleared()
        // The nested model's errors are cleared before the timer, session and sampling are shut
        // down.
        authViewModel.errors.clear()
        timer.cancel()
        behaviorSession.reset()
        deviceInfo.stopAccelerometerSampling()
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            countersRepo.loadIndicators(false)
            // A non-null updateJob is taken as a running session, so no second session is started.
            if (behaviorSession.updateJob == null) {
                viewModelScope.launch {
                    runCatching { startBehaviorSession() }
                }
            }
        }
    }
}
