/*
 * Drives a password-recovery flow that works either by phone number plus birth year or by email,
 * and leads through code entry or an incoming-call check to setting a new password. UI events come
 * in through onEvent, which validates input and launches coroutines that call
 * RestorePasswordRepository and fold each result back into a single RestorePasswordUiState flow.
 * Most changes go through updateState, which also writes the recovery state to encrypted storage
 * so initialState can restore it after the process restarts. Two jobs run beside the state: a
 * one-second resend countdown and a five-second incoming-call poll. One-shot actions such as
 * closing the screen or opening the dialer go out on a separate effects flow.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import connectivity.ConnectivityViewModel
import app.links.ServiceDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import messenger.MessengerSelectorScenario
import app.auth.methodchoice.MethodChoiceState
import app.restorepassword2.RestorePasswordUiState
import app.restorepassword2.RestoreScreen
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.repositories.RestorePasswordRepository
import ru.dalmenix.search2.repositories.ValidationPatterns
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.CountryData
import java.util.Locale

class RestorePasswordViewModel2 : ConnectivityViewModel() {
    /**
     * Fetched once at construction; initialState below already depends on it, so this declaration
     * must stay above mutableState.
     */
    private val repository = ServiceLocator.getService(RestorePasswordRepository::class.java)
    /**
     * Seeded from persisted data, so a recovery that was interrupted resumes on the screen it was
     * left on.
     */
    private val mutableState = MutableStateFlow(initialState())
    internal val uiState = mutableState.asStateFlow()

    /**
     * Carries one-shot navigation and system actions that must not be replayed as state. With the
     * default zero replay, an effect emitted while nothing collects is dropped.
     */
    private val effects = MutableSharedFlow<RestorePasswordEffect>()
    val effectsFlow = effects.asSharedFlow()

    /**
     * At most one countdown runs at a time; every start cancels the previous one.
     */
    private var resendJob: Job? = null
    /**
     * At most one poll loop runs at a time; startReceiveCallPolling cancels the previous loop
     * before it launches a new one.
     */
    private var receiveCallJob: Job? = null
    /**
     * Holds a request that is paused while the user picks a code delivery method. It is consumed
     * exactly once, either by CodeMethodSelected or by CodeMethodChoiceDismissed.
     */
    private var pendingMethods: MethodsChoice? = null
    /**
     * Error codes that mapRestoreError turns into the generic Invalid code error rather than
     * showing the server's text.
     */
    private val silentErrorCodes = setOf(2003, 1005)

    /**
     * Pairs the paused request with the method list it was offered, so the request can be resumed
     * with the chosen method applied.
     */
    private class MethodsChoice(
        val pendingRequest: RestoreRequest,
        val codeMethods: CodeMethods,
    )

    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Says whether a code request opens a new session or repeats one. Only Resend carries the
     * previous session's answer to the repository.
     */
    private sealed interface RestoreRequest {
        val input: RestorePasswordRepository.PhoneRestoreInput
        data class Start(override val input: RestorePasswordRepository.PhoneRestoreInput) : RestoreRequest
        // Takes its input from the existing session, so a resend always targets the phone number
        // that started the session.
        data class Resend(val session: RestorePasswordRepository.PhoneRestoreSession) : RestoreRequest {
            override val input: RestorePasswordRepository.PhoneRestoreInput
                get() = session.input
        }
    }

    /**
     * The screen to land on once any intro is done, plus the method to introduce first, or null to
     * go straight to that screen.
     */
    private data class RestoreMethodIntroDecision(
        val screenAfterIntro: RestoreScreen,
        val introMethod: RegMethod?,
    )

    /**
     * Restarts whatever background work the restored state needs. The countdown runs on a code
     * screen or during a pending intro, and the poll runs if an incoming call is still awaited.
     */
    init {
        val state = mutableState.value
        when (state.screen) {
            RestoreScreen.EmailCode, RestoreScreen.EnterCode, RestoreScreen.ReceiveCall -> startResendTimer()
            RestoreScreen.Phone, RestoreScreen.Email, RestoreScreen.NewPassword -> Unit
        }
        if (state.methodIntroMethod != null && state.phoneRestoreSession != null) startResendTimer()
        if (isReceiveCallPending(state)) startReceiveCallPolling()
        /**
         * Country detection runs asynchronously and only touches autoDetectedCountry, so the
         * user's selected country is never overwritten.
         */
        viewModelScope.launch {
            val detectedCountry = repository.detectCountry()
            updateState {
                it.copy(autoDetectedCountry = pickCountry(it.countries, detectedCountry, it.autoDetectedCountry))
            }
        }
    }

    /**
     * Builds the starting state from encrypted storage. Anything incomplete or contradictory is
     * discarded and replaced with a fresh phone form.
     */
    private fun initialState(): RestorePasswordUiState {
        val sharedDataService = repository.sharedDataService
        val persisted = sharedDataService.loadEncryptedData(RestorePasswordRepository.PersistentState::class.java)
        val countries = CountryData.countries
        // Falls back to Russia when it is listed, then to the first listed country, and to Russia
        // again if the list is empty.
        val defaultCountry = countries.firstOrNull { it == Country.Russia } ?: countries.firstOrNull() ?: Country.Russia
        if (persisted == null) return RestorePasswordUiState(
            countries = countries,
            country = defaultCountry,
            autoDetectedCountry = defaultCountry,
        )

        // A stored country that is no longer in the list falls back to the default.
        val persistedCountry = persisted.country.takeIf { it in countries } ?: defaultCountry
        // Keeps the stored auto-detected country when it is listed and known. Otherwise it uses
        // the default if the user had picked a country by hand, or else the stored country.
        val persistedAutoCountry = persisted.autoDetectedCountry.takeIf { it in countries && it != Country.Unknown }
            ?: if (persisted.isCountrySelectedByUser) defaultCountry else persistedCountry
        // The countdown is recomputed from the stored start time, so time spent while the app was
        // closed counts against it.
        val remainingSec = repository.remainingSeconds(persisted.resendStartedAtMs, persisted.resendTimeoutSec)
        val screen = when (persisted.screen) {
            RestorePasswordRepository.PersistentScreen.Phone -> RestoreScreen.Phone
            RestorePasswordRepository.PersistentScreen.Email -> RestoreScreen.Email
            RestorePasswordRepository.PersistentScreen.EmailCode -> RestoreScreen.EmailCode
            RestorePasswordRepository.PersistentScreen.EnterCode -> RestoreScreen.EnterCode
            RestorePasswordRepository.PersistentScreen.ReceiveCall -> RestoreScreen.ReceiveCall
            RestorePasswordRepository.PersistentScreen.NewPassword -> RestoreScreen.NewPassword
        }
        val normalized = RestorePasswordUiState(
            screen = screen,
            countries = countries,
            country = persistedCountry,
            autoDetectedCountry = persistedAutoCountry,
            isCountrySelectedByUser = persisted.isCountrySelectedByUser,
            phone = persisted.phone,
            birthYear = persisted.birthYear,
            email = persisted.email,
            methodIntroMethod = persisted.methodIntroMethod,
            phoneRestoreSession = persisted.phoneRestoreSession,
            emailRestoreSession = persisted.emailRestoreSession,
            code = persisted.code,
            confirmedCode = persisted.confirmedCode,
            codeError = if (persisted.codeAttemptsLocked) RestorePasswordError.MaxTries else null,
            codeAttemptsLocked = persisted.codeAttemptsLocked,
            resendStartedAtMs = persisted.resendStartedAtMs,
            resendTimeoutSec = persisted.resendTimeoutSec,
            resendRemainingSec = remainingSec,
            receiveCallExpired = persisted.receiveCallExpired,
            receiveCallErrorText = persisted.receiveCallErrorText,
            newPassword = persisted.newPassword,
            newPasswordRepeat = persisted.newPasswordRepeat,
        )
        // Re-runs the intro decision for a restored intro. Methods that need no intro go straight
        // to their screen, and an intro without a phone session is dropped.
        val stateAfterIntro = if (normalized.methodIntroMethod == null) {
            normalized
        } else {
            val phoneSession = normalized.phoneRestoreSession
            if (phoneSession == null) {
                normalized.copy(methodIntroMethod = null)
            } else {
                val decision = decideRestoreMethodIntro(phoneSession.regMethod)
                if (decision.introMethod == null) {
                    normalized.copy(screen = decision.screenAfterIntro, methodIntroMethod = null)
                } else {
                    normalized.copy(methodIntroMethod = decision.introMethod)
                }
            }
        }
        // Stored data is worth restoring only while a session or a confirmed code exists, which is
        // the same rule saveState uses.
        val hasActiveRecoverySession = stateAfterIntro.phoneRestoreSession != null ||
            stateAfterIntro.emailRestoreSession != null ||
            stateAfterIntro.confirmedCode != null
        val isTransientIntro = stateAfterIntro.methodIntroMethod != null
        // Each screen needs the data it works on. A stored Phone or Email screen with no pending
        // intro falls to the else branch and is always discarded. For example, a state left on
        // Phone by showError, even with its session still set, restarts as a fresh form.
        val hasConsistentScreenState = when {
            isTransientIntro -> stateAfterIntro.phoneRestoreSession != null
            stateAfterIntro.screen == RestoreScreen.EnterCode -> stateAfterIntro.phoneRestoreSession != null
            stateAfterIntro.screen == RestoreScreen.EmailCode -> stateAfterIntro.emailRestoreSession != null
            stateAfterIntro.screen == RestoreScreen.ReceiveCall -> stateAfterIntro.phoneRestoreSession?.regMethod == RegMethod.ReceiveCall
            stateAfterIntro.screen == RestoreScreen.NewPassword -> stateAfterIntro.confirmedCode != null && (
                stateAfterIntro.phoneRestoreSession != null || stateAfterIntro.emailRestoreSession != null
                )
            else -> false
        }
        val hasValidState = hasActiveRecoverySession && hasConsistentScreenState
        // Clears the stored state so a bad snapshot is not read again on the next start.
        if (!hasValidState) {
            sharedDataService.clearEncryptedData(RestorePasswordRepository.PersistentState::class.java)
            return RestorePasswordUiState(
                countries = countries,
                country = defaultCountry,
                autoDetectedCountry = defaultCountry,
            )
        }
        return stateAfterIntro
    }

    /**
     * Handles every UI event. Transient flags such as dialog visibility change through
     * mutableState.update without a storage write; they are not among the persisted fields anyway.
     */
    fun onEvent(event: RestorePasswordEvent2) {
        when (event) {
            // The first two screens leave the flow at once. On any later screen the user is asked
            // to confirm, because leaving drops the stored progress.
            RestorePasswordEvent2.BackClicked -> when (mutableState.value.screen) {
                RestoreScreen.Phone, RestoreScreen.Email -> resetFlow()
                else -> mutableState.update { it.copy(showExitDialog = true) }
            }

            RestorePasswordEvent2.HelpClicked -> mutableState.update { it.copy(showHelpDialog = true) }
            RestorePasswordEvent2.HelpDismissed -> mutableState.update { it.copy(showHelpDialog = false) }
            RestorePasswordEvent2.CountryPickerClicked -> mutableState.update { it.copy(showCountryPicker = true) }
            RestorePasswordEvent2.CountryPickerDismissed -> mutableState.update { it.copy(showCountryPicker = false) }
            RestorePasswordEvent2.SubmitClicked -> when (mutableState.value.screen) {
                // Validates the phone form locally before contacting the server. Both errors are
                // computed in one pass, so the user sees them together.
                RestoreScreen.Phone -> {
                    val snapshot = mutableState.value
                    val country = snapshot.country
                    // The number is normalised for the selected country before its length is
                    // checked against that country's allowed range.
                    val localPhone = RestorePasswordRepository.normalizeLocalPhone(country, snapshot.phone)
                    val format = RestorePasswordRepository.phoneFormat(country)
                    val phoneError = when {
                        localPhone.isEmpty() -> RestorePasswordRepository.PhoneError.Empty
                        localPhone.length in format.lengthRange -> null
                        else -> RestorePasswordRepository.PhoneError.Invalid
                    }
                    val birthYearText = snapshot.birthYear.trim()
                    val birthYear = birthYearText.toIntOrNull()
                    val birthYearError = when {
                        birthYearText.isEmpty() -> RestorePasswordRepository.BirthYearError.Empty
                        // Accepts up to four digits that parse to a non-negative number. For
                        // example, "1990" passes, "" gives Empty, and "19900", which is five
                        // characters, gives Invalid.
                        birthYearText.length <= 4 && birthYear != null && birthYear >= 0 -> null
                        else -> RestorePasswordRepository.BirthYearError.Invalid
                    }
                    // The full number is the country format's code followed by the local number.
                    // The birth year's non-null assertion holds because a null birthYearError
                    // implies the text parsed.
                    val input = if (phoneError == null && birthYearError == null) {
                        RestorePasswordRepository.PhoneRestoreInput(country, localPhone, format.code + localPhone, birthYear!!)
                    } else {
                        null
                    }
                    // Clears the previous server text even when validation fails, so old and new
                    // errors never show together.
                    mutableState.update {
                        it.copy(
                            phoneError = phoneError,
                            birthYearError = birthYearError,
                            phoneServerErrorText = null,
                        )
                    }
                    if (input != null) {
                        viewModelScope.launch { startPhoneRestore(input) }
                    }
                }
                // Only emptiness is checked here; any other email rule is left to the server's
                // reply.
                RestoreScreen.Email -> {
                    val email = mutableState.value.email.trim()
                    val emailError = if (email.isEmpty()) RestorePasswordRepository.EmailError.Empty else null
                    val input = if (emailError == null) RestorePasswordRepository.EmailRestoreInput(email) else null
                    val validation = RestorePasswordRepository.EmailValidation(input, emailError)
                    updateState { it.copy(emailError = validation.error) }
                    if (input != null) {
                        viewModelScope.launch { startEmailRestore(input) }
                    }
                }
                RestoreScreen.EmailCode, RestoreScreen.EnterCode -> verifyCode()
                RestoreScreen.ReceiveCall -> Unit
                RestoreScreen.NewPassword -> submitNewPassword()
            }
            RestorePasswordEvent2.SwitchToEmailClicked -> updateState { it.copy(screen = RestoreScreen.Email, phoneServerErrorText = null, emailServerErrorText = null) }
            RestorePasswordEvent2.SwitchToPhoneClicked -> updateState {
                // Keeps at most 15 digits of whatever was typed, and always clears the birth year
                // when switching back.
                it.copy(
                    screen = RestoreScreen.Phone,
                    phone = it.phone.filter(Char::isDigit).take(15),
                    phoneServerErrorText = null,
                    emailServerErrorText = null,
                    birthYear = "",
                    birthYearError = null,
                )
            }
            RestorePasswordEvent2.CountryAutoDetectClicked -> updateState { it.copy(country = it.autoDetectedCountry, showCountryPicker = false) }
            RestorePasswordEvent2.ConfirmCodeClicked -> verifyCode()
            RestorePasswordEvent2.CreateNewPasswordClicked -> submitNewPassword()
            RestorePasswordEvent2.ResendCodeClicked -> {
                val snapshot = mutableState.value
                // A resend is allowed only when no request is in flight and the countdown has
                // reached zero. The email session is used on the email code screen and the phone
                // session on every other screen.
                if (!snapshot.isLoading && snapshot.resendRemainingSec <= 0) {
                    if (snapshot.screen == RestoreScreen.EmailCode) {
                        snapshot.emailRestoreSession?.let { session ->
                            viewModelScope.launch { resendEmail(session) }
                        }
                    } else {
                        snapshot.phoneRestoreSession?.let { session ->
                            viewModelScope.launch { resendPhone(session) }
                        }
                    }
                }
            }
            // Does nothing without a phone session, since the help text depends on the session's
            // method.
            RestorePasswordEvent2.MethodHelpClicked -> mutableState.value.phoneRestoreSession?.regMethod?.let { method ->
                mutableState.update { it.copy(methodHelpMethod = method) }
            }
            RestorePasswordEvent2.MethodHelpDismissed -> mutableState.update { it.copy(methodHelpMethod = null) }
            // Leaves the intro for the screen its method leads to. The incoming-call poll can only
            // start now, because isReceiveCallPending is false while an intro is showing.
            RestorePasswordEvent2.MethodIntroDismissed -> {
                val phoneSession = mutableState.value.phoneRestoreSession
                if (phoneSession == null) {
                    updateState {
                        it.copy(
                            screen = RestoreScreen.Phone,
                            methodIntroMethod = null,
                            codeError = null,
                            receiveCallErrorText = null,
                        )
                    }
                } else {
                    val decision = decideRestoreMethodIntro(phoneSession.regMethod)
                    updateState {
                        it.copy(
                            screen = decision.screenAfterIntro,
                            methodIntroMethod = null,
                            codeError = null,
                        )
                    }
                    if (isReceiveCallPending(mutableState.value)) startReceiveCallPolling()
                }
            }
            // Dropping the choice abandons the paused request. For a resend on the incoming-call
            // screen, the poll is restarted so the wait goes on.
            RestorePasswordEvent2.CodeMethodChoiceDismissed -> {
                val pendingRequest = pendingMethods
                pendingMethods = null
                mutableState.update { it.copy(codeMethodChoice = null) }
                if (pendingRequest?.pendingRequest is RestoreRequest.Resend && isReceiveCallPending(mutableState.value)) {
                    startReceiveCallPolling()
                }
            }
            RestorePasswordEvent2.CodeMethodChoiceShown -> metricaRepository.messengerSelectorOpen(MessengerSelectorScenario.PasswordRecovery)
            is RestorePasswordEvent2.CodeMethodChoiceCloseStarted -> metricaRepository.messengerSelectorClosed(
                MessengerSelectorScenario.PasswordRecovery,
                event.closing,
            )
            is RestorePasswordEvent2.CodeMethodSelected -> {
                val method = event.method
                // A second selection after the pending request has been consumed is ignored.
                val pendingRequest = pendingMethods ?: return
                pendingMethods = null
                mutableState.update { it.copy(isLoading = true, codeMethodChoice = null) }
                viewModelScope.launch { selectCodeMethodAndStart(pendingRequest, method) }
            }
            RestorePasswordEvent2.NeedHelpClicked -> emitEffect(RestorePasswordEffect.OpenWriteToModerator)
            RestorePasswordEvent2.ExitDialogDismissed -> {
                mutableState.update { it.copy(showExitDialog = false) }
                saveState()
            }
            RestorePasswordEvent2.ExitDialogConfirmed -> resetFlow()
            RestorePasswordEvent2.LimitDialogDismissed -> mutableState.update { it.copy(showLimitDialog = false) }
            // Adds a leading plus when it is missing; for example, "123" becomes "+123".
            RestorePasswordEvent2.CallClicked -> mutableState.value.phoneRestoreSession?.receiveCallPhone?.takeIf { it.isNotBlank() }?.let {
                val phone = if (it.startsWith("+")) it else "+$it"
                emitEffect(RestorePasswordEffect.OpenDialer(phone))
            }
            RestorePasswordEvent2.CopyCallPhoneClicked -> mutableState.value.phoneRestoreSession?.receiveCallPhone?.takeIf { it.isNotBlank() }?.let {
                val phone = if (it.startsWith("+")) it else "+$it"
                emitEffect(RestorePasswordEffect.CopyToClipboard(phone))
            }
            // On return to the app, the poll restarts and one check runs at once instead of
            // waiting the first five seconds.
            RestorePasswordEvent2.ActivityResumed -> {
                val snapshot = mutableState.value
                if (isReceiveCallPending(snapshot)) {
                    startReceiveCallPolling()
                    viewModelScope.launch {
                        val phoneSession = snapshot.phoneRestoreSession ?: return@launch
                        requestPhoneRestore(phoneSession)
                    }
                }
            }
            is RestorePasswordEvent2.PhoneChanged -> {
                updateState {
                    it.clearPhoneInputState().copy(
                        phone = event.phone,
                        showLimitDialog = false,
                    )
                }
            }
            is RestorePasswordEvent2.CountryChanged -> {
                updateState {
                    it.clearPhoneInputState().copy(
                        country = event.country,
                        showCountryPicker = false,
                    )
                }
            }
            is RestorePasswordEvent2.InternationalPhoneChanged -> {
                // Splits an internationally formatted number pasted into the field into a country
                // and a local number. Text without a leading plus, or text that fails to parse,
                // leaves the state unchanged.
                var country = mutableState.value.country
                val phoneNumberUtil = repository.phoneNumberUtil
                val rawPhone = event.phone.trim()
                var parsedPhone: RestorePasswordRepository.ParsedPhone? = null
                if (rawPhone.startsWith("+")) {
                    val number = try {
                        // With a null default region, the library parses only numbers written with
                        // a leading plus.
                        phoneNumberUtil.parse(rawPhone, null)
                    } catch (e: NumberParseException) {
                        null
                    }
                    if (number != null) {
                        val dialCode = number.countryCode.toString()
                        // Finds every listed country whose phone format uses the parsed calling
                        // code.
                        val dialCodeCountries = CountryData.countries.filter {
                            RestorePasswordRepository.phoneFormat(it).code == dialCode
                        }
                        if (dialCodeCountries.isNotEmpty()) {
                            // Several countries can share a dialing code, so the region narrows the choice
                            val regionCode = phoneNumberUtil.getRegionCodeForNumber(number)
                            val regionCountries = dialCodeCountries.filter { CountryData.countryCodes[it] == regionCode }
                            // The current country is kept when it matches the region. Otherwise
                            // the first region match is taken. With no region match, the country
                            // changes only if it does not share the calling code, and then the
                            // first country with that code is taken.
                            if (country !in regionCountries) {
                                if (regionCountries.isNotEmpty()) {
                                    country = regionCountries.first()
                                } else if (country !in dialCodeCountries) {
                                    country = if (dialCodeCountries.size == 1) dialCodeCountries.single() else dialCodeCountries.first()
                                }
                            }
                            // An empty national number yields no result, so the field keeps its
                            // previous content.
                            val nationalNumber = phoneNumberUtil.getNationalSignificantNumber(number).takeIf { it.isNotEmpty() }
                            if (nationalNumber != null) {
                                parsedPhone = RestorePasswordRepository.ParsedPhone(
                                    country,
                                    RestorePasswordRepository.normalizeLocalPhone(country, nationalNumber),
                                )
                            }
                        }
                    }
                }
                parsedPhone?.let { detected ->
                    updateState {
                        it.clearPhoneInputState().copy(
                            country = detected.country,
                            phone = detected.phone,
                        )
                    }
                }
            }
            is RestorePasswordEvent2.EmailChanged -> {
                updateState {
                    it.copy(
                        email = event.email,
                        emailError = null,
                        emailServerErrorText = null,
                        showLimitDialog = false,
                    )
                }
            }
            is RestorePasswordEvent2.CodeChanged -> {
                updateState {
                    it.copy(
                        code = event.code.filter(Char::isDigit).take(4),
                        codeError = null,
                        showLimitDialog = false,
                    )
                }
            }
            is RestorePasswordEvent2.BirthYearChanged -> {
                updateState {
                    it.copy(
                        birthYear = event.birthYear.filter(Char::isDigit).take(4),
                        phoneServerErrorText = null,
                        showLimitDialog = false,
                    )
                }
            }
            is RestorePasswordEvent2.NewPasswordChanged -> {
                updateState { it.copy(newPassword = event.password, newPasswordError = null) }
            }
            is RestorePasswordEvent2.NewPasswordRepeatChanged -> {
                updateState { it.copy(newPasswordRepeat = event.password, newPasswordError = null) }
            }
        }
    }

    /**
     * Repeats a phone request while an incoming call is awaited and acts on the result. Reset and
     * any error with displayable text send the user back to the phone form. Cancelling
     * receiveCallJob from here also ends the poll loop that made the call.
     */
    private suspend fun requestPhoneRestore(sessionBase: RestorePasswordRepository.PhoneRestoreSession) {
        when (val result = repository.requestPhoneRestore(sessionBase)) {
            // The request is still waiting, so the state is left as it is and polling continues.
            RestorePasswordRepository.PhoneRequestResult.Sent -> Unit
            RestorePasswordRepository.PhoneRequestResult.Reset -> {
                updateState {
                    it.copy(
                        isLoading = false,
                        screen = RestoreScreen.Phone,
                        code = "",
                        codeError = null,
                        codeAttemptsLocked = false,
                        resendTimeoutSec = 0,
                        resendRemainingSec = 0,
                        receiveCallExpired = false,
                        receiveCallErrorText = null,
                    )
                }
                receiveCallJob?.cancel()
            }
            is RestorePasswordRepository.PhoneRequestResult.Message -> showError(result.text)
            is RestorePasswordRepository.PhoneRequestResult.Failed -> {
                val text = result.error.firstErrorText.takeIf { result.error.hasDisplayableText() }
                if (text != null) {
                    updateState {
                        it.copy(
                            isLoading = false,
                            phoneServerErrorText = text,
                            screen = RestoreScreen.Phone,
                        )
                    }
                    receiveCallJob?.cancel()
                } else {
                    // Without displayable text only the loading flag is cleared, so the user stays
                    // on the screen and polling continues.
                    mutableState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * True only on the incoming-call screen, after the intro is dismissed, before expiry, and with
     * a session whose method is ReceiveCall. The poll keeps running while all four conditions
     * hold.
     */
    private fun isReceiveCallPending(state: RestorePasswordUiState): Boolean {
        return state.screen == RestoreScreen.ReceiveCall &&
            state.methodIntroMethod == null &&
            !state.receiveCallExpired &&
            state.phoneRestoreSession?.regMethod == RegMethod.ReceiveCall
    }

    /**
     * Decides whether a phone method needs an explanatory intro and where it leads. Sms, Voice and
     * Miss go straight to code entry. ReceiveCall introduces itself and then shows the
     * incoming-call screen. Viber, Telegram and WhatsApp introduce themselves and then show code
     * entry. A null method throws NullPointerException.
     */
    private fun decideRestoreMethodIntro(method: RegMethod?): RestoreMethodIntroDecision {
        return when (method) {
            RegMethod.Sms, RegMethod.Voice, RegMethod.Miss -> RestoreMethodIntroDecision(
                screenAfterIntro = RestoreScreen.EnterCode,
                introMethod = null,
            )
            RegMethod.ReceiveCall -> RestoreMethodIntroDecision(
                screenAfterIntro = RestoreScreen.ReceiveCall,
                introMethod = method,
            )
            RegMethod.Viber, RegMethod.Telegram, RegMethod.WhatsApp -> RestoreMethodIntroDecision(
                screenAfterIntro = RestoreScreen.EnterCode,
                introMethod = method,
            )
            null -> throw NullPointerException()
        }
    }

    /**
     * Sends the code request with the chosen delivery methods. A new session passes no answer, and
     * a resend passes the previous session's answer.
     */
    private suspend fun requestRestore(
        request: RestoreRequest,
        codeMethods: CodeMethods,
    ) {
        val result = when (request) {
            is RestoreRequest.Start -> repository.startRestore(
                request.input,
                null,
                codeMethods,
            )
            is RestoreRequest.Resend -> repository.startRestore(
                request.session.input,
                request.session.answer,
                codeMethods,
            )
        }
        // On failure, a first request reports on the phone form and a resend reports as a code
        // error.
        when (result) {
            is RestorePasswordRepository.StartResult.Started -> onPhoneSessionStarted(result.session)
            is RestorePasswordRepository.StartResult.Failed -> if (request is RestoreRequest.Start) {
                setEmailError(result.error)
            } else {
                setCodeError(result.error)
            }
        }
    }

    /**
     * Asks the user to pick a delivery method only when the repository offers a choice; otherwise
     * the request goes ahead at once. With a choice, the request is parked in pendingMethods and
     * resumed by CodeMethodSelected.
     */
    private suspend fun chooseRestoreMethod(request: RestoreRequest, codeMethods: CodeMethods) {
        val methodsToChoose = codeMethods.methodsToChoose
        if (methodsToChoose == null) {
            requestRestore(request, codeMethods)
            return
        }
        pendingMethods = MethodsChoice(request, codeMethods)
        // Loading is switched off so the chooser can be used while the request waits.
        mutableState.update {
            it.copy(
                isLoading = false,
                codeMethodChoice = MethodChoiceState(
                    request.input.phone,
                    methodsToChoose,
                ),
            )
        }
    }

    private suspend fun startPhoneRestore(input: RestorePasswordRepository.PhoneRestoreInput) {
        updateState { it.copy(isLoading = true) }
        chooseRestoreMethod(RestoreRequest.Start(input), repository.getCodeMethods(input))
    }

    private suspend fun selectCodeMethodAndStart(
        pendingRequest: MethodsChoice,
        method: RegMethod,
    ) {
        // Resumes the parked request with the user's method merged into the original method list.
        requestRestore(pendingRequest.pendingRequest, pendingRequest.codeMethods.withSelectedMethod(method))
    }

    /**
     * Checks the typed code and sends it for the current screen. The order matters: an empty code
     * reports Empty, a shorter one such as "12" reports Incomplete, and a locked session stops
     * silently after those checks. The snapshot is passed on, so the code checked is the one
     * present at the click.
     */
    fun verifyCode() {
        val snapshot = mutableState.value
        if (snapshot.code.isEmpty()) {
            mutableState.update { it.copy(codeError = RestorePasswordError.Empty) }
            return
        }
        if (snapshot.code.length < 4) {
            mutableState.update { it.copy(codeError = RestorePasswordError.Incomplete) }
            return
        }
        if (snapshot.codeAttemptsLocked) return
        when (snapshot.screen) {
            RestoreScreen.EmailCode -> snapshot.emailRestoreSession?.let { session ->
                viewModelScope.launch { confirmEmailCode(session, snapshot) }
            }
            RestoreScreen.EnterCode -> snapshot.phoneRestoreSession?.let { session ->
                viewModelScope.launch { confirmPhoneCode(session, snapshot) }
            }
            else -> Unit
        }
    }

    /**
     * Validates and submits the new password. It needs a confirmed code and at least one session,
     * and otherwise does nothing.
     */
    fun submitNewPassword() {
        val snapshot = mutableState.value
        val answer = snapshot.confirmedCode ?: return
        val phoneSession = snapshot.phoneRestoreSession
        val emailSession = snapshot.emailRestoreSession
        if (phoneSession == null && emailSession == null) {
            return
        }
        // Errors are checked in order and the first one wins. For example, an empty password
        // reports EmptyPassword even when the repeat field is also empty.
        val error = when {
            snapshot.newPassword.isEmpty() -> RestorePasswordRepository.PasswordError.EmptyPassword
            snapshot.newPasswordRepeat.isEmpty() -> RestorePasswordRepository.PasswordError.EmptyRepeatPassword
            snapshot.newPassword != snapshot.newPasswordRepeat -> RestorePasswordRepository.PasswordError.NotEquals
            !isAllowedPassword(snapshot.newPassword) -> RestorePasswordRepository.PasswordError.Invalid
            else -> null
        }
        val password = snapshot.newPassword.takeIf { error == null }
        mutableState.update { it.copy(newPasswordError = error) }
        if (password == null) return
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // When both sessions exist, the email session is used.
            if (emailSession != null) {
                when (val result = repository.submitEmailPassword(emailSession, answer, password)) {
                    RestorePasswordRepository.EmailCodeResult.Success -> resetRestoreState()
                    is RestorePasswordRepository.EmailCodeResult.Failed -> reportRestoreError(result.error)
                }
            } else {
                val session = phoneSession ?: return@launch
                when (val result = repository.submitPhonePassword(session, answer, password)) {
                    RestorePasswordRepository.PhoneCodeResult.Success -> resetRestoreState()
                    is RestorePasswordRepository.PhoneCodeResult.Failed -> reportRestoreError(result.error)
                }
            }
        }
    }

    /**
     * Reports a failed first phone request on the phone form. The limit dialog opens when the
     * error carries code 108.
     */
    private fun setEmailError(error: TaborError) {
        mutableState.update {
            val text = error.firstErrorText.takeIf { error.hasDisplayableText() }
            it.copy(
                isLoading = false,
                phoneServerErrorText = text,
                showLimitDialog = error.hasError(108),
            )
        }
    }

    /**
     * Reports a failed resend. The server text becomes the code error, and on the incoming-call
     * screen it also replaces the call error text. Polling restarts if a call is still awaited,
     * since the poll was running while the resend happened.
     */
    private fun setCodeError(error: TaborError) {
        val text = error.firstErrorText.takeIf { error.hasDisplayableText() }
        mutableState.update {
            it.copy(
                isLoading = false,
                codeError = text?.let(RestorePasswordError::Server),
                showLimitDialog = error.hasError(108),
                receiveCallErrorText = if (it.screen == RestoreScreen.ReceiveCall) text else it.receiveCallErrorText,
            )
        }
        if (isReceiveCallPending(mutableState.value)) startReceiveCallPolling()
    }

    /**
     * Password submission errors are not shown inline; the whole error goes out as an effect.
     */
    private fun reportRestoreError(error: TaborError) {
        mutableState.update { it.copy(isLoading = false) }
        emitEffect(RestorePasswordEffect.OpenTaborError(error))
    }

    /**
     * Turns a failed code check into a code error and the attempts lock. Since && binds before ||,
     * code 108 locks the session only off the email code screen. For example, 108 on EnterCode
     * gives MaxTries and a lock, while 108 on EmailCode gives Invalid without one. Codes 104 and
     * 105 lock on every screen.
     */
    private fun mapRestoreError(error: TaborError) {
        val isEmailCodeScreen = mutableState.value.screen == RestoreScreen.EmailCode
        val hasLimitError = error.hasError(108)
        val maxAttempts = error.hasError(105) || error.hasError(104) || hasLimitError && !isEmailCodeScreen
        val codeError = when {
            maxAttempts -> RestorePasswordError.MaxTries
            error.hasError(111) -> RestorePasswordError.Invalid
            hasLimitError -> RestorePasswordError.Invalid
            error.firstErrorCode in silentErrorCodes -> RestorePasswordError.Invalid
            else -> {
                val text = if (!error.hasError(108) && !error.hasDisplayableText()) null else error.firstErrorText
                text?.let { RestorePasswordError.Server(it) }
            }
        }
        // The lock is persisted, and initialState turns it back into MaxTries after a restart.
        updateState {
            it.copy(
                codeError = codeError,
                codeAttemptsLocked = maxAttempts,
            )
        }
    }

    /**
     * Accepts 6 to 16 characters, all matching ALLOWED_CHARS, not in COMMON_PASSWORDS after
     * lowercasing, not one repeated character, and not an ascending run of digits. For example,
     * "aaaaaa" and "123456" are rejected, while "654321" passes because each step is minus one.
     */
    private fun isAllowedPassword(value: String): Boolean {
        if (value.length !in 6..16 || !ValidationPatterns.ALLOWED_CHARS.matches(value)) return false
        val normalized = value.lowercase(Locale.US)
        if (normalized in ValidationPatterns.COMMON_PASSWORDS) return false
        // A password made of a single repeated character is rejected
        if (normalized.all { it == normalized.last() }) return false
        val hasSequence = normalized.length >= 5 && normalized.all(Char::isDigit) &&
            normalized.zipWithNext().all { (left, right) -> right - left == 1 }
        return !hasSequence
    }

    /**
     * Counts down the resend wait once a second and stops at zero. The start time and timeout are
     * read from the state at the moment of the call, so callers must store a new session's timing
     * before calling. Each tick goes through updateState, so it is also written to storage.
     */
    fun startResendTimer() {
        val snapshot = mutableState.value
        resendJob?.cancel()
        resendJob = viewModelScope.launch {
            while (isActive) {
                val remaining = repository.remainingSeconds(snapshot.resendStartedAtMs, snapshot.resendTimeoutSec)
                updateState { it.copy(resendRemainingSec = remaining) }
                if (remaining <= 0) break
                delay(1000L)
            }
        }
    }

    /**
     * Fetches the current delivery methods again before resending, so the user may be asked to
     * choose again.
     */
    private suspend fun resendPhone(session: RestorePasswordRepository.PhoneRestoreSession) {
        updateState { it.copy(isLoading = true, codeError = null) }
        chooseRestoreMethod(RestoreRequest.Resend(session), repository.getCodeMethods(session.input))
    }

    /**
     * Starts email recovery. On success it switches to the email code screen and starts the resend
     * countdown through applyEmailRestoreSession. On failure it shows the server text on the email
     * form and, for code 108, the limit dialog.
     */
    private suspend fun startEmailRestore(input: RestorePasswordRepository.EmailRestoreInput) {
        updateState { it.copy(isLoading = true, emailServerErrorText = null) }
        when (val result = repository.startEmailRestore(input)) {
            is RestorePasswordRepository.EmailRestoreResult.Started -> {
                updateState { it.copy(isLoading = false, screen = RestoreScreen.EmailCode) }
                applyEmailRestoreSession(result.session)
            }
            is RestorePasswordRepository.EmailRestoreResult.Failed -> {
                val text = result.error.firstErrorText.takeIf { result.error.hasDisplayableText() }
                updateState {
                    it.copy(
                        isLoading = false,
                        emailServerErrorText = text,
                        showLimitDialog = result.error.hasError(108),
                    )
                }
            }
        }
    }

    private suspend fun resendEmail(session: RestorePasswordRepository.EmailRestoreSession) {
        updateState { it.copy(isLoading = true, codeError = null) }
        when (val result = repository.resendEmail(session)) {
            is RestorePasswordRepository.EmailRestoreResult.Started -> {
                updateState { it.copy(isLoading = false, emailRestoreSession = result.session) }
                applyEmailRestoreSession(result.session)
            }
            is RestorePasswordRepository.EmailRestoreResult.Failed -> setCodeError(result.error)
        }
    }

    /**
     * Checks a phone code. On success it moves to the new-password screen with the confirmed code,
     * which submitNewPassword later sends as the answer. A failure is mapped by mapRestoreError.
     */
    private suspend fun confirmPhoneCode(
        session: RestorePasswordRepository.PhoneRestoreSession,
        snapshot: RestorePasswordUiState,
    ) {
        updateState { it.copy(isLoading = true, codeError = null) }
        when (val result = repository.confirmPhoneCode(session, snapshot.code)) {
            is RestorePasswordRepository.CodeCheckResult.Confirmed -> {
                updateState {
                    it.copy(
                        isLoading = false,
                        confirmedCode = result.confirmedCode,
                        screen = RestoreScreen.NewPassword,
                        code = "",
                        codeError = null,
                        receiveCallExpired = false,
                        receiveCallErrorText = null,
                    )
                }
            }
            is RestorePasswordRepository.CodeCheckResult.Failed -> {
                updateState { it.copy(isLoading = false) }
                mapRestoreError(result.error)
            }
        }
    }

    /**
     * Does the same as confirmPhoneCode for an email session, without touching the incoming-call
     * fields.
     */
    private suspend fun confirmEmailCode(
        session: RestorePasswordRepository.EmailRestoreSession,
        snapshot: RestorePasswordUiState,
    ) {
        updateState { it.copy(isLoading = true, codeError = null) }
        when (val result = repository.confirmEmailCode(session, snapshot.code)) {
            is RestorePasswordRepository.CodeCheckResult.Confirmed -> {
                updateState {
                    it.copy(
                        isLoading = false,
                        confirmedCode = result.confirmedCode,
                        screen = RestoreScreen.NewPassword,
                        code = "",
                        codeError = null,
                    )
                }
            }
            is RestorePasswordRepository.CodeCheckResult.Failed -> {
                updateState { it.copy(isLoading = false) }
                mapRestoreError(result.error)
            }
        }
    }

    /**
     * Stores a new email session and restarts its countdown from the repository clock's current
     * time. Remaining seconds are computed at once, so the full wait shows before the first tick.
     */
    private fun applyEmailRestoreSession(session: RestorePasswordRepository.EmailRestoreSession) {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        val startedAtMs = repository.clock().toLong()
        val timeoutSec = session.waitTimeoutSec
        val remainingSec = repository.remainingSeconds(startedAtMs, timeoutSec)
        updateState {
            it.copy(
                emailRestoreSession = session,
                resendStartedAtMs = startedAtMs,
                resendTimeoutSec = timeoutSec,
                resendRemainingSec = remainingSec,
            )
        }
        startResendTimer()
    }

    /**
     * Stores a new phone session, resets code entry and restarts the countdown. When an intro is
     * needed the current screen stays until the intro is dismissed. Because isReceiveCallPending
     * needs no intro, the incoming-call poll starts here only when there is no intro.
     */
    private fun onPhoneSessionStarted(session: RestorePasswordRepository.PhoneRestoreSession) {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        val startedAtMs = repository.clock().toLong()
        val timeoutSec = session.waitTimeoutSec
        val remainingSec = repository.remainingSeconds(startedAtMs, timeoutSec)
        val decision = decideRestoreMethodIntro(session.regMethod)
        // With an intro method the intro is shown first and the screen is switched when it is dismissed
        val showIntro = decision.introMethod != null
        updateState {
            it.copy(
                isLoading = false,
                screen = if (showIntro) it.screen else decision.screenAfterIntro,
                methodIntroMethod = decision.introMethod,
                phoneRestoreSession = session,
                code = "",
                codeError = null,
                resendStartedAtMs = startedAtMs,
                resendTimeoutSec = timeoutSec,
                resendRemainingSec = remainingSec,
            )
        }
        startResendTimer()
        if (isReceiveCallPending(mutableState.value)) startReceiveCallPolling()
    }

    /**
     * Waits five seconds before each check. The loop ends once the call is no longer awaited, when
     * the session is gone, or when requestPhoneRestore cancels this same job.
     */
    private fun startReceiveCallPolling() {
        receiveCallJob?.cancel()
        receiveCallJob = viewModelScope.launch {
            while (isActive) {
                delay(5000L)
                val snapshot = mutableState.value
                if (!isReceiveCallPending(snapshot)) break
                val session = snapshot.phoneRestoreSession ?: break
                requestPhoneRestore(session)
            }
        }
    }

    /**
     * Ends a successful recovery. It stops both jobs, clears storage and asks the host to restart.
     */
    private fun resetRestoreState() {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        repository.sharedDataService.clearEncryptedData(RestorePasswordRepository.PersistentState::class.java)
        mutableState.update { it.copy(showExitDialog = false) }
        emitEffect(RestorePasswordEffect.RestartAfterPasswordRestore)
    }

    /**
     * Takes the second argument if it is known and listed, then the third, then the same default
     * as initialState. init passes the freshly detected country second and the current value
     * third, so a fresh detection wins.
     */
    private fun pickCountry(countries: List<Country>, persisted: Country?, detected: Country?): Country {
        persisted.takeIf { it != Country.Unknown && it in countries }?.let { return it }
        detected.takeIf { it != Country.Unknown && it in countries }?.let { return it }
        return countries.firstOrNull { it == Country.Russia } ?: countries.firstOrNull() ?: Country.Russia
    }

    /**
     * The persisting variant of a state change; every call writes a full snapshot or clears
     * storage.
     */
    private fun updateState(block: (RestorePasswordUiState) -> RestorePasswordUiState) {
        mutableState.update(block)
        saveState()
    }

    /**
     * Writes the durable part of the state. Loading flags, dialogs and field errors are not
     * stored. Without a session or a confirmed code, storage is cleared instead, so a half-filled
     * form is never restored.
     */
    fun saveState() {
        val snapshot = mutableState.value
        val sharedDataService = repository.sharedDataService
        if (snapshot.phoneRestoreSession == null && snapshot.emailRestoreSession == null && snapshot.confirmedCode == null) {
            sharedDataService.clearEncryptedData(RestorePasswordRepository.PersistentState::class.java)
            return
        }
        sharedDataService.saveEncryptedData(
            RestorePasswordRepository.PersistentState::class.java,
            RestorePasswordRepository.PersistentState(
                screen = when (snapshot.screen) {
                    RestoreScreen.Phone -> RestorePasswordRepository.PersistentScreen.Phone
                    RestoreScreen.Email -> RestorePasswordRepository.PersistentScreen.Email
                    RestoreScreen.EmailCode -> RestorePasswordRepository.PersistentScreen.EmailCode
                    RestoreScreen.EnterCode -> RestorePasswordRepository.PersistentScreen.EnterCode
                    RestoreScreen.ReceiveCall -> RestorePasswordRepository.PersistentScreen.ReceiveCall
                    RestoreScreen.NewPassword -> RestorePasswordRepository.PersistentScreen.NewPassword
                },
                country = snapshot.country,
                autoDetectedCountry = snapshot.autoDetectedCountry,
                isCountrySelectedByUser = snapshot.isCountrySelectedByUser,
                phone = snapshot.phone,
                birthYear = snapshot.birthYear,
                email = snapshot.email,
                phoneRestoreSession = snapshot.phoneRestoreSession,
                emailRestoreSession = snapshot.emailRestoreSession,
                code = snapshot.code,
                confirmedCode = snapshot.confirmedCode,
                codeAttemptsLocked = snapshot.codeAttemptsLocked,
                resendStartedAtMs = snapshot.resendStartedAtMs,
                resendTimeoutSec = snapshot.resendTimeoutSec,
                receiveCallExpired = snapshot.receiveCallExpired,
                receiveCallErrorText = snapshot.receiveCallErrorText,
                newPassword = snapshot.newPassword,
                newPasswordRepeat = snapshot.newPasswordRepeat,
                methodIntroMethod = snapshot.methodIntroMethod,
            ),
        )
    }

    /**
     * A coroutine is needed because emit suspends.
     */
    fun emitEffect(effect: RestorePasswordEffect) {
        viewModelScope.launch { effects.emit(effect) }
    }

    /**
     * Returns to the phone form with the given text and resets code entry and the resend timer.
     * The sessions stay in memory, but initialState discards a stored Phone screen, so they are
     * not restored after a restart.
     */
    fun showError(text: String) {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        updateState {
            it.copy(
                isLoading = false,
                screen = RestoreScreen.Phone,
                code = "",
                codeError = null,
                codeAttemptsLocked = false,
                resendStartedAtMs = null,
                resendTimeoutSec = 0,
                resendRemainingSec = 0,
                receiveCallExpired = false,
                receiveCallErrorText = null,
                phoneServerErrorText = text,
            )
        }
    }

    /**
     * Leaves the flow. It stops both jobs, clears storage and asks the host to close the screen.
     */
    fun resetFlow() {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        repository.sharedDataService.clearEncryptedData(RestorePasswordRepository.PersistentState::class.java)
        mutableState.update { it.copy(showExitDialog = false) }
        emitEffect(RestorePasswordEffect.Finish)
    }

    /**
     * Stops both loops when the view model is cleared.
     */
    override fun onCleared() {
        resendJob?.cancel()
        receiveCallJob?.cancel()
        super.onCleared()
    }
}

/**
 * The phone form's state without what it showed about the previous input: its validation errors
 * and the server's error text.
 */
private fun RestorePasswordUiState.clearPhoneInputState(): RestorePasswordUiState =
    copy(phoneError = null, birthYearError = null, phoneServerErrorText = null)
