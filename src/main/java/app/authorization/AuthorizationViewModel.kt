/*
 * Runs a login screen: it holds the login, password and remember-me fields, signs in through the
 * authorization repository, and turns each kind of failure into a one-shot event. Each sign-in
 * carries a digest from a behavior session that is started in init, again after every failed
 * attempt, and again on reconnect if no digest exists yet. When a TaborErrorException carries code
 * 102, the credentials are queued and a repeating timer is started. Each tick empties the queue
 * and retries every queued pair. onCleared stops the timer, the session and accelerometer
 * sampling.
 */
package app.authorization

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.behavior.BehaviorSessionManager
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.state.observable
import app.ui.flags.BaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.behavior.BehaviorChallengesCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.Tk
import ru.dalmenix.search2.utils.utils.DeviceInfo
import ru.dalmenix.search2.widgets.CountryData
import authorization.AuthorizationLinks
import authorization.AuthorizationLoginAttempt
import authorization.AuthorizationScreenVariant
import authorization.AuthorizationTracker
import authorization.ErrorType

class AuthorizationViewModel(application: Application) : BaseViewModel(application) {

    private val countersRepo by ServiceDelegate(CountersRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val regRepo by ServiceDelegate(RegistrationRepository::class.java)
    private val locationRepo by ServiceDelegate(LocationRepository::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val deviceInfo by ServiceDelegate(DeviceInfo::class.java)
    private val metricaRepository by service<MetricaRepository>()

    private val timerFactory by service<TimerFactory>()
    /**
     * Assigned once in init. It is started only from logIn's code-102 branch and cancelled on
     * every tick and in onCleared.
     */
    private val pollingTimer: TimerFactory.RepeatingTimer
    /**
     * 5 * 60 * 1000 = 300000 ms, the interval handed to createTimer.
     */
    private val retryIntervalMillis: Long = 5 * 60 * 1000L

    private val behaviorSessionManager = BehaviorSessionManager(null)

    private val _accountBlockedEvent = LiveEvent<Void>()
    private val _accountDeletedEvent = LiveEvent<Void>()
    private val _accountBannedEvent = LiveEvent<Void>()
    private val _rememberMeEvent = LiveEvent<Boolean>()
    private val _authorizationSuccessEvent = LiveEvent<Void>()

    /**
     * Login and password pairs waiting for retry. Duplicates are kept, so two code-102 failures
     * for the same pair before a tick cause two retries.
     */
    private val pendingRetries = mutableListOf<Pair<String, String>>()
    /**
     * Stops pollingTimer.start() from being called again while a retry batch is waiting. It is
     * reset on each tick.
     */
    private var isRetryTimerActive = false

    private var lastErrorTimestamp: Long = 0
    private val _generalErrorEvent = LiveEvent<TaborError>()
    private val _textMessageEvent = LiveEvent<Void>()

    /**
     * Prefills the login from stored RegistrationStageData, or from a default instance when
     * nothing is stored.
     */
    val loginText = observable(
        (authRepo.storage.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()).loginForAutoFill
    )
    val passwordText = observable("")
    val isRememberMeChecked = observable(true)

    /**
     * Gets the login value as it was at construction. Later edits to loginText do not reach the
     * tracker through this argument.
     */
    val screenViewModel = AuthorizationTracker(
        AuthorizationScreenVariant.NEW,
        loginText.value,
        metricaRepository
    )

    val registeredUsersCount = countersRepo.getCounterLiveData(CounterType.RegisteredUsersCount)
    val maleOnlineUsersCount = countersRepo.getCounterLiveData(CounterType.MaleOnlineUsersCount)
    val femaleOnlineUsersCount =
        countersRepo.getCounterLiveData(CounterType.FemaleOnlineUsersCount)

    val isLoading = observable(false)

    val generalErrorEvent get() = _generalErrorEvent
    val textMessageEvent get() = _textMessageEvent
    val accountBlockedEvent get() = _accountBlockedEvent
    val accountDeletedEvent get() = _accountDeletedEvent
    val accountBannedEvent get() = _accountBannedEvent
    val rememberMeEvent get() = _rememberMeEvent
    val authorizationSuccessEvent get() = _authorizationSuccessEvent

    init {
        // Comparing with true treats a null result the same as false.
        AuthorizationFlags.isPending = authRepo.signInHistory.sharedData.getBoolean("hasEverSignedIn") == true
        countersRepo.loadIndicators(false)
        pollingTimer = timerFactory.createTimer(retryIntervalMillis, {
            onRetryPollingTick()
        }, false)
        // This collection runs for the life of viewModelScope. navigateWithCountry reads
        // defaultCountryFlow.value directly.
        viewModelScope.launch {
            // Emitted countries are collected without being handled
            locationRepo.defaultCountryFlow.collect { }
        }
        // runCatching drops any failure of the session start, so init never fails because of it.
        viewModelScope.launch { runCatching { startBehaviorSession() } }
    }

    override fun onCleared() {
        super.onCleared()
        screenViewModel.loginStateMachine.stop()
        pollingTimer.cancel()
        behaviorSessionManager.reset()
        deviceInfo.stopAccelerometerSampling()
    }

    override fun onConnectivityChanged(hasConnection: Boolean) {
        if (hasConnection) {
            countersRepo.loadIndicators(false)
            // A session is restarted only while no form digest exists.
            if (behaviorSessionManager.lastFormDigest == null) {
                viewModelScope.launch { runCatching { startBehaviorSession() } }
            }
        }
    }

    fun navigateWithCountry(screen: AuthorizationLinks) {
        // Falls back to "RU" when the map has no entry for the current default country.
        val countryIsoCode =
            CountryData.countryIdToCodeMap[locationRepo.defaultCountryFlow.value] ?: "RU"
        screenViewModel.showScreen(screen, countryIsoCode)
    }

    private fun onRetryPollingTick() {
        // The queue is copied before it is cleared, so retries that fail with 102 again can refill
        // it without changing the list being iterated.
        val current = pendingRetries.toList()
        pendingRetries.clear()
        isRetryTimerActive = false
        // Cancelling makes the timer fire once per batch. The next code-102 failure starts it
        // again.
        pollingTimer.cancel()

        if (current.isNotEmpty()) {
            current.forEach { (login, password) ->
                viewModelScope.launch {
                    // Retries use the current remember-me value, not the one from the original
                    // attempt, and pass no pending attempt.
                    logIn(login, password, isRememberMeChecked.value, null)
                }
            }
        }
    }

    private suspend fun startBehaviorSession() {
        val id = behaviorSessionManager.startSession(
            viewModelScope,
            coreTaborClient,
            this,
            BehaviorChallengesCommand.FormId.Authorization
        )
        // Accelerometer sampling runs only while a session id exists.
        if (id != null) deviceInfo.startAccelerometerSampling()
        else deviceInfo.stopAccelerometerSampling()
    }

    private suspend fun logIn(
        login: String,
        password: String,
        rememberMe: Boolean,
        pending: AuthorizationLoginAttempt?
    ) {
        try {
            val digest = try {
                // finally stops sampling even if preparing the digest throws.
                behaviorSessionManager.prepareSubmitDigest(Tk.getLogs())
            } finally {
                deviceInfo.stopAccelerometerSampling()
            }
            authRepo.signInSuspend(login, password, rememberMe, digest)
            AuthorizationFlags.isPending = authRepo.signInHistory.sharedData.getBoolean("hasEverSignedIn") == true

            screenViewModel.pendingAttempt = pending

            _rememberMeEvent.setValue(rememberMe)
            pendingRetries.clear()

        } catch (ex: Throwable) {
            // Rethrowing keeps coroutine cancellation from being treated as a login error.
            if (ex is CancellationException) throw ex

            // Any error from the new session is ignored, so the original exception is still
            // handled below.
            runCatching { startBehaviorSession() }

            // Exceptions not listed here get only the session restart and the isLoading reset.
            when (ex) {
                is AuthorizationRepository.AccountBlockedException -> {
                    // This becomes null when pending is null, as it is for timer retries.
                    screenViewModel.loginOccurrence =
                        pending?.let { screenViewModel.loginStateMachine.registerError(it.context, ErrorType.ACCOUNT_BLOCKED) }
                    _accountBlockedEvent.setValue(null)
                }
                is AuthorizationRepository.AccountSuspendedException -> {
                    screenViewModel.loginOccurrence =
                        pending?.let { screenViewModel.loginStateMachine.registerError(it.context, ErrorType.ACCOUNT_BLOCKED) }
                    _accountDeletedEvent.setValue(null)
                }
                is AuthorizationRepository.AccountBannedException -> {
                    screenViewModel.loginOccurrence =
                        pending?.let { screenViewModel.loginStateMachine.registerError(it.context, ErrorType.ACCOUNT_BLOCKED) }
                    _accountBannedEvent.setValue(null)
                }
                is TaborErrorException -> {
                    // Only code 102 is queued for retry. Other codes are only reported.
                    if (ex.error?.hasError(102) == true) {
                        pendingRetries.add(Pair(login, password))
                        lastErrorTimestamp = System.currentTimeMillis()
                        if (!isRetryTimerActive) {
                            isRetryTimerActive = true
                            pollingTimer.start()
                        }
                    }
                    // Runs for every TaborErrorException, including ones that were just queued.
                    screenViewModel.handleError(ex.error, pending)
                    _generalErrorEvent.setValue(ex.error)
                }
            }
        } finally {
            // Runs on success, on every failure and on cancellation.
            isLoading.value = false
        }
    }
}
