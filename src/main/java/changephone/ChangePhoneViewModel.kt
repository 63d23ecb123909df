/*
 * Drives a three-step phone change kept in one screen-state flow: the current phone, then the code
 * screen with location-based phone rules, then code entry. Code requests first fetch the available
 * methods and either send a code at once or publish a choice that waits for onCodeMethodSelected.
 * A sent code switches to step 3, starts a per-second resend countdown and, for ReceiveCall, a
 * loop that re-sends the phones every five seconds. Launched requests route failures to errorEvent
 * or back to the code screen and always clear loadingEvent. onCleared stops both the timer and the
 * loop.
 */
package changephone

import androidx.lifecycle.viewModelScope
import app.auth.methodchoice.MethodChoiceState
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import links.requestSuspend
import mint.dating.R
import changephone2.ChangePhoneAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.client.commands.PutUserPhonesCommand
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PhoneVerificationRepository
import ru.dalmenix.search2.repositories.PhoneChangeCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.repositories.UpdatePhonesCallback
import ru.dalmenix.search2.utils.MetricaRepository
import connectivity.ConnectivityViewModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.suspendCoroutine

class ChangePhoneViewModel : ConnectivityViewModel() {
    private val mChangePhoneRepo: PhoneVerificationRepository by ServiceDelegate(PhoneVerificationRepository::class.java)
    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mTimerFactory: TimerFactory by ServiceDelegate(TimerFactory::class.java)
    private val mMetricaRepo: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Built once at construction for the current user; its value can still be null, so every
     * reader below falls back to a default.
     */
    val profileLiveData = mProfilesRepo.profileLiveData(mAuthRepo.currentUserId)
    val errorEvent = LiveEvent<TaborError>()
    val loadingEvent = LiveEvent<Boolean>()
    /**
     * These Void? events carry no payload; the code signals them by assigning null.
     */
    val codeSentEvent = LiveEvent<Void?>()
    val navigationEvent = LiveEvent<Void?>()
    val wrongNumberEvent = LiveEvent<Void?>()
    val messageResEvent = LiveEvent<Int?>()

    /**
     * Only one countdown runs at a time: toStep3 stops the old timer before starting a new one.
     */
    private var timer: TimerFactory.Timer? = null

    /**
     * The ReceiveCall polling loop, cancelled before a restart and in onCleared.
     */
    private var timerJob: Job? = null

    /**
     * Read from the dao in init and replaced by submitPhone; every code request sends this value.
     */
    var lastDigits: String = ""
        private set

    /**
     * Null until loadPhone; afterwards holds a Step1Item, Step2Item or Step3Item.
     */
    private val _screenState = MutableStateFlow<ChangePhoneAdapter.ChangePhoneData?>(null)

    /**
     * callMode holds the sendingSms flag given to sendMeACode and is passed back to requestCode as
     * bySms.
     */
    class CodeMethodsHolder(val codeMethods: CodeMethods, val callMode: Boolean)

    /** The screen that asked for the number check; the code screen asks again after error 101. */
    class PhoneCallback(val viewModel: ChangePhoneViewModel, val fromCodeScreen: Boolean)


    /** The methods kept while the user picks one of [methodsToChoose]. */
    var codeMethods: CodeMethodsHolder? = null
        private set


    /**
     * Non-null only while a method choice is offered: set by sendMeACode, cleared by
     * onCodeMethodSelected.
     */
    private val _methodsToChoose = MutableStateFlow<MethodChoiceState?>(null)

    val methodsToChoose: StateFlow<MethodChoiceState?> = _methodsToChoose.asStateFlow()

    val screenState: StateFlow<ChangePhoneAdapter.ChangePhoneData?>
        get() = _screenState

    /**
     * -1 means no location was picked; updateLocation sets it.
     */
    private var _cachedCountryId = -1

    /**
     * With no cached id, the id is recomputed from the profile on each read and not stored; with
     * no profile loaded it is the id of Country.Unknown.
     */
    val countryId: Int get() {
        var countryId = _cachedCountryId
        if (countryId == -1) {
            val country = (profileLiveData.value?.profileInfo?.country ?: Country.Unknown)
            countryId = Country.toId(country)
        }
        return countryId
    }


    /**
     * -1 means not picked; requests then use the profile's cityId, or 0 with no profile.
     */
    private var _cachedCityId = -1L

    /**
     * Replaced only by updateLocation.
     */
    var cityName = "FAKE_CITY_NAME"
        private set


    /**
     * Holds the phone string: read from the dao at construction, replaced by setNewNumber, then
     * formatted for the method choice and sent with requestPhoneCode.
     */
    private var _locale: String = mChangePhoneRepo.changePhoneDao.getPhone()


    /**
     * While null, showCodeScreen re-submits the phone instead of rendering step 2.
     */
    internal var _phoneFormat: PhoneFormatData? = null


    val regMethod: RegMethod
        get() = _regMethod

    /**
     * Read from the dao on every access, so it follows whatever method the repository stored last.
     */
    private val _regMethod: RegMethod
        get() = mChangePhoneRepo.changePhoneDao.getRegMethod()


    /**
     * -1 until requestCode sets it; the step 3 timer counts it down.
     */
    private var _resendTimeout: Int = -1

    init {
        lastDigits = mChangePhoneRepo.changePhoneDao.getLastDigits()
    }

    fun loadPhone() {
        val currentPhone = profileLiveData.value?.profileInfo?.phone ?: ""
        // An empty phone is shown when the profile is not loaded yet.
        _screenState.value = ChangePhoneAdapter.Step1Item(currentPhone)
    }


    /**
     * Failures re-render the code screen with the error's first text, not errorEvent.
     */
    fun sendMeACode(sendingSms: Boolean) = launchCodeRequestCoroutine(false) {
        val rawCode = lastDigits
        val codeMethods = mChangePhoneRepo.requestCodeMethods(rawCode, countryId, _cachedCityId.let {
            if (it == -1L) {
                profileLiveData.value?.profileInfo?.cityId ?: 0L
            } else {
                it
            }
        })

        val methodsToChoose = codeMethods.methodsToChoose
        // With nothing to choose, the code is requested at once; otherwise the methods are kept
        // and the request waits for the user's pick.
        if (methodsToChoose == null) {
            requestCode(codeMethods, sendingSms)
        } else {
            this@ChangePhoneViewModel.codeMethods = CodeMethodsHolder(codeMethods, sendingSms)
            _methodsToChoose.value = MethodChoiceState(mChangePhoneRepo.formatPhoneNumber(_locale), methodsToChoose)
        }
    }

    fun onCodeMethodSelected(phone: CodeMethodsHolder, value: RegMethod) = launchCodeRequestCoroutine(false) {
        // The choice is made: the screen no longer offers it.
        _methodsToChoose.value = null
        // only(value) narrows the kept methods to the chosen one.
        requestCode(phone.codeMethods.only(value), phone.callMode)
    }

    private fun launchCodeRequestCoroutine(notifyViaEvent: Boolean, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrown so a cancelled coroutine is not reported as a user-facing error.
                throw e
            } catch (e: Exception) {
                val taborError = TaborError.wrap(e)
                // true only for confirmSmsCode, whose errors go to errorEvent; the others show the
                // message on the code screen.
                if (notifyViaEvent) {
                    errorEvent.value = taborError
                } else {
                    showCodeScreen(message = taborError.firstErrorText)
                }
            } finally {
                // Cleared on success, failure and cancellation alike.
                loadingEvent.value = false
            }
        }
    }

    private suspend fun requestCode(codeMethods: CodeMethods, bySms: Boolean) {
        mChangePhoneRepo.requestPhoneCode(lastDigits, _locale, countryId,
            _cachedCityId.let {
                if (it == -1L) {
                    profileLiveData.value?.profileInfo?.cityId ?: 0L
                } else {
                    it
                }
            }, codeMethods
        )
        if (bySms) {
            messageResEvent.value = R.string.change_phone_step_3_sms_sended_againt
        }

        _resendTimeout = mChangePhoneRepo.changePhoneDao.getResendTimeout(mChangePhoneRepo.clock.currentUserId, mChangePhoneRepo.timeProvider())
        // A missing or non-positive stored timeout becomes 180 seconds, so step 3 always starts
        // with a positive countdown.
        if (_resendTimeout <= 0) {
            _resendTimeout = 180 // default 3 minutes
        }

       toStep3()
    }

    fun showCodeScreen(keepMessage: Boolean = false, message: String? = null) {
        // The dao's last digits are re-posted with true; no Step2Item is rendered on this pass.
        if (_phoneFormat == null) {
            submitPhone(mChangePhoneRepo.changePhoneDao.getLastDigits(), true)
        } else {
            _screenState.value = ChangePhoneAdapter.Step2Item(_phoneFormat!!, Country.fromId(countryId), _locale, keepMessage, message)
        }
    }

    fun updateScreenState(
        resendSeconds: Int = -1,
        hideSmsSent: Boolean? = null,
        errorMessage: String? = null
    ) {

        // Returns silently unless step 3 is shown, so late timer ticks on other steps change
        // nothing.
        val current = (_screenState.value as? ChangePhoneAdapter.Step3Item) ?: return

        // Only the first matching argument applies: updateScreenState(resendSeconds = 42,
        // errorMessage = "x") sets the timer to 42 and drops the message.
        if (resendSeconds > -1) {


            _screenState.value = ChangePhoneAdapter.Step3Item(
                mChangePhoneRepo.formatPhoneNumber(),
                _regMethod,
                resendSeconds,
                mChangePhoneRepo.changePhoneDao.getReceiveCallPhone(),
                current.isButtonEnabled,
                current.error
            )

        } else if (errorMessage != null) {
            _screenState.value = ChangePhoneAdapter.Step3Item(
                mChangePhoneRepo.formatPhoneNumber(),
                _regMethod,
                current.timer,
                mChangePhoneRepo.changePhoneDao.getReceiveCallPhone(),
                current.isButtonEnabled,
                errorMessage
            )

        } else if (hideSmsSent != null) {

            // hideSmsSent fills the isButtonEnabled slot, so true enables the button and the
            // polling loop then skips requests.
            _screenState.value = ChangePhoneAdapter.Step3Item(
                mChangePhoneRepo.formatPhoneNumber(),
                _regMethod,
                current.timer,
                mChangePhoneRepo.changePhoneDao.getReceiveCallPhone(),
                hideSmsSent,
                current.error
            )
        }
    }


    private fun toStep3() {
        // Each new step 3 starts with the button disabled and no error.
        _screenState.value = ChangePhoneAdapter.Step3Item(
            mChangePhoneRepo.formatPhoneNumber(),
            _regMethod,
            _resendTimeout,
            mChangePhoneRepo.changePhoneDao.getReceiveCallPhone(),
            false,
            null)
        timer?.stop()
        // ticks once per second to count the resend timeout down
        timer = mTimerFactory.start(1000L, false) {
            // Stops at zero: from 180, after 180 ticks the value stays 0 while the timer keeps
            // firing.
            if (_resendTimeout > 0) {
                _resendTimeout--
                updateScreenState(resendSeconds = _resendTimeout)
            }
        }

        // The polling loop runs only for the ReceiveCall method.
        if (_regMethod == RegMethod.ReceiveCall) {
            // Cancels any earlier loop so only one polls.
            timerJob?.cancel()
            timerJob = viewModelScope.launch {
                // re-sends the phones every 5 seconds while waiting for the call
                while (true) {
                    if (!isActive) {
                        return@launch
                    }
                    delay(5000)


                    // `!= true` also holds when the state is not a Step3Item, so polling continues
                    // on other steps.
                    if ((_screenState.value as? ChangePhoneAdapter.Step3Item)?.isButtonEnabled != true) {
                        // The loop waits here until the callback resumes it through
                        // ChangePhoneResumer, so requests never overlap.
                        suspendCoroutine<Unit> { callback ->
                            val repo = mChangePhoneRepo
                            val resumer = ChangePhoneResumer(this@ChangePhoneViewModel, callback)
                            val dao = repo.changePhoneDao
                            val method = dao.getRegMethod()
                            // Sends the stored receive-call request id with the method currently
                            // in the dao.
                            val command = PutUserPhonesCommand(dao.getReceiveCallRequestId(), method)
                            repo.client.request(repo, command, UpdatePhonesCallback(repo, resumer, command))
                        }
                    }
                }
            }
        }
    }

    /** Step 2: the new number as typed. */
    fun setNewNumber(newPhone: String) {
        _locale = newPhone
    }

    /** A location picked on the location screen replaces the cached one and its phone rules. */
    fun updateLocation(countryId: Int, cityId: Long, cityName: String, phoneFormat: PhoneFormatData) {
        _cachedCountryId = countryId
        _cachedCityId = cityId
        this.cityName = cityName
        _phoneFormat = phoneFormat
        // _phoneFormat is now set, so this renders the Step2Item directly.
        showCodeScreen()
    }

    /** Asks for a new code by [method] alone, e.g. after the user picked SMS or a voice call. */
    fun sendMeACodeBy(method: RegMethod) = launchCodeRequestCoroutine(false) {
        // Skips any method choice and asks only for the given method.
        val codeMethods = mChangePhoneRepo.requestCodeMethods(lastDigits, this.countryId, _cachedCityId.let {
            if (it == -1L) {
                profileLiveData.value?.profileInfo?.cityId ?: 0L
            } else {
                it
            }
        })
        // The SMS-sent message is shown only when the method is Sms.
        requestCode(codeMethods.only(method), method == RegMethod.Sms)
    }

    /** Step 3: confirms the change with the code the user got; a changed phone closes the screen. */
    fun confirmSmsCode(code: String) = launchCodeRequestCoroutine(true) {
        // Cleared again by the launcher's finally block.
        loadingEvent.value = true
        val command = mChangePhoneRepo.client.requestSuspend(mChangePhoneRepo, PutUserPhonesCommand(code, _regMethod))
        // If not updated, nothing navigates and the user stays on step 3.
        if (command.updated) {
            navigationEvent.value = null
        }
    }

    /** Step 1 */
    fun submitPhone(lastDigits: String, reportAsLoading: Boolean) {
        this.lastDigits = lastDigits
        // Not launched through launchCodeRequestCoroutine, so nothing here sets loading back to
        // false.
        loadingEvent.setValue(true)

        val repo = mChangePhoneRepo
        val digits = this.lastDigits
        // reportAsLoading becomes PhoneCallback's fromCodeScreen flag.
        val callback = PhoneCallback(this, reportAsLoading)
        val command = PostUserPhonesCommand(digits)
        repo.client.request(repo, command, PhoneChangeCallback(repo, digits, command, callback))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown and the polling loop so neither outlives the view model.
        timer?.stop()
        timerJob?.cancel()
    }

}
