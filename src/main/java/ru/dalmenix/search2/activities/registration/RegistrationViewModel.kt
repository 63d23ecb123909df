/*
 * Drives a multi-step phone registration screen: a profile form, a phone number step and a code
 * step, each sent through RegistrationRepository, with a login through AuthorizationRepository
 * once the code is accepted. Public methods check input locally first, publish any error codes as
 * a set in validationErrorsLive, and only call the repository when that set is empty. Repository
 * callbacks update the LiveData state and fire one-shot LiveEvents that tell the screen which step
 * to show. A timer shared with resume() recomputes the code resend countdown and, for the
 * ReceiveCall method, polls the repository for activation.
 */
package ru.dalmenix.search2.activities.registration

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period
import app.links.LiveEvent
import ru.dalmenix.search2.PasswordValidationUtil
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.onlyDigits
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.UserGenderRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * State is copied from regRepo at construction, so a recreated screen continues the registration
 * the repository already holds rather than starting over.
 */
class RegistrationViewModel : ViewModel() {
    companion object {
        /**
         * Local validation error codes; methods put them into the sets published through
         * validationErrorsLive, and each value is distinct, so one set can carry several errors at
         * once.
         */
        const val ERROR_EMPTY_COUNTRY = 0
        const val ERROR_EMPTY_CITY = 1
        const val ERROR_INVALID_CITY_NAME = 2
        const val ERROR_EMPTY_NAME = 3
        const val ERROR_SHORT_NAME = 4
        const val ERROR_LONG_NAME = 5
        const val ERROR_INVALID_NAME_NUMBERS = 6
        const val ERROR_INVALID_NAME_SPECIAL_CHARACTERS = 7
        const val ERROR_INVALID_NAME_SPECIAL_MORE_THAN_TWO_WORDS = 8
        const val ERROR_INVALID_NAME_ONLY_LATIN_AND_CYRILLIC = 9
        const val ERROR_INVALID_NAME_FORBIDDEN = 10
        const val ERROR_EMPTY_GENDER = 11
        const val ERROR_EMPTY_DATE = 12
        const val ERROR_INVALID_DATE_YOUNG = 13
        const val ERROR_INVALID_DATE_OLD = 14
        const val ERROR_EMPTY_PASSWORD = 15
        const val ERROR_SHORT_PASSWORD = 16
        const val ERROR_LONG_PASSWORD = 17
        const val ERROR_WEAK_PASSWORD = 18
        const val ERROR_NO_LATIN_PASSWORD = 19
        const val ERROR_EMPTY_PHONE = 20
        const val ERROR_INVALID_PHONE = 21
        const val ERROR_USED_PHONE = 22
        const val ERROR_EMPTY_CODE = 23
        const val ERROR_INVALID_CODE = 24
        const val ERROR_CANT_GET_CITY = 25
        const val ERROR_MAX_TRIES_CODE = 26

        /**
         * Measured against regRepo.codeRequestTime in updateTimeout, not from when this ViewModel
         * was created.
         */
        const val REQ_CODE_TIMEOUT = 180_000L //3 мин для подтверждения регистрации
    }

    val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private val connectivityService by ServiceDelegate(ConnectivityService::class.java)
    private val regRepo by ServiceDelegate(RegistrationRepository::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val namesRepo by ServiceDelegate(UserGenderRepository::class.java)
    private val locationRepo by ServiceDelegate(LocationRepository::class.java)
    private val timerFactory by ServiceDelegate(TimerFactory::class.java)

    // The screen variant of the stored registration attempt, reported with each registration event
    private val registrationVariant
        get() = regRepo.getRegistrationAttempt()?.variant

    //state
    val genderLive = MutableLiveData<Gender>()
    val countryLive = MutableLiveData<Country>()
    val countryCodeLive = MutableLiveData<String>()
    val phoneLive = MutableLiveData<String>()
    val receiveCallRequestIdLive = MutableLiveData<String?>()
    val receiveCallPhoneLive = MutableLiveData<String?>()
    /**
     * Starts false; set true by checkActivationWithReceiveCall to stop polling, and reset to false
     * by a successful regPhone so a new request can be polled.
     */
    val receiveCallExpiredLive = MutableLiveData<Boolean>(false)
    val phoneExampleLive = MutableLiveData<String>()
    val codeReqRepeatEnabledLive = MutableLiveData<Boolean>()
    val codeReqTimeoutLive = MutableLiveData<Long>()
    /**
     * Each validation replaces the whole set, so an empty set clears errors shown from an earlier
     * attempt.
     */
    val validationErrorsLive = MutableLiveData<Set<Int>>()
    val isProgressLive = MutableLiveData<Boolean>()
    val noInternetConnectionLive = MutableLiveData<Boolean>()
    val codeRequestLimitLive = MutableLiveData<Boolean>()
    val regMethodLive = MutableLiveData<RegMethod>()

    //компоновка телефона и кода страны
    val phoneLiveFull = MediatorLiveData<String>()

    /**
     * Runs before the properties declared below it, because Kotlin initializes property
     * initializers and init blocks in textual order.
     */
    init {
        countryLive.value = regRepo.regCountry
        countryCodeLive.value = regRepo.regCountryCode
        phoneLive.value = regRepo.regPhone
        receiveCallRequestIdLive.value = regRepo.receiveCallRequestId
        receiveCallPhoneLive.value = regRepo.receiveCallPhone
        phoneExampleLive.value = regRepo.regPhoneExample
    }

    //events
    val infoEvent = LiveEvent<Void>()
    val phoneEvent = LiveEvent<Void>()
    val codeEvent = LiveEvent<Void>()
    val authEvent = LiveEvent<Void>()
    val exitEvent = LiveEvent<Void>()
    val changedLocationEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()
    val phoneAlreadyRegisteredTaborEvent = LiveEvent<Void>()
    val phoneAlreadyRegisteredMintEvent = LiveEvent<Void>()
    val phoneAlreadyRegisteredEvent = LiveEvent<Void>()
    val repeatCodeEvent = LiveEvent<Void>()

    /**
     * Publishes the inverse of availability, so true means offline.
     */
    private val connectivityServiceListener = ConnectivityService.OnStateChangeListener { isAvailable: Boolean ->
        noInternetConnectionLive.setValue(!isAvailable)
    }

    //timer
    private val updateTimeoutTimer = timerFactory.start(1_000, false) {
        updateTimeout()
    }

    /**
     * Must stay below the listener and timer declarations: placed above them, it would register a
     * listener that is not yet initialized.
     */
    init {
        connectivityService.registerListener(connectivityServiceListener)

        // Seeded from the current state directly instead of waiting for a listener callback.
        noInternetConnectionLive.value = !connectivityService.isNetworkConnectionAvailable

        // Set before the updateTimeout call below, which reads regMethodLive to decide whether to
        // poll.
        regMethodLive.value = regRepo.regMethod

        // Both sources run the same formula, so phoneLiveFull always combines the latest country
        // code and phone whichever of them changed.
        phoneLiveFull.addSource(countryCodeLive) {
            phoneLiveFull.value = "+${countryCodeLive.value}${phoneLive.value}"
        }

        phoneLiveFull.addSource(phoneLive) {
            phoneLiveFull.value = "+${countryCodeLive.value}${phoneLive.value}"
        }

        //Нужно обновить тайм-аут
        updateTimeout()
    }

    /**
     * Stops the timer and detaches the listener so neither keeps calling into this ViewModel after
     * it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        updateTimeoutTimer.stop()
        connectivityService.unregisterListener(connectivityServiceListener)
    }

    /**
     * Refreshes the countdown as soon as the screen returns instead of waiting for the next timer
     * tick.
     */
    fun resume() {
        updateTimeout()
    }

    //действие

    fun enteredName(name: String) {
        // Only the success callback is overridden, so the selected gender stays as it was unless a
        // known gender is returned.
        namesRepo.resolveGender(name, object : UserGenderRepository.GenderCallback {
            override fun success(gender: Gender) {
                if (gender == Gender.Unknown) {
                    //если полл не распознан, то не меняем то, что выбрано в регистрации (возможно пользователь уже выбрал сам)
                    return
                }
                //если уверены кого вводят, то автоматически меняем пол
                genderLive.value = gender
            }
        })
    }

    /**
     * Asks regRepo to send the code again by SMS for the stored phone. The three repeat methods
     * differ only in the RegMethod passed; each reads regMethod back from the repository on
     * success and fires repeatCodeEvent.
     */
    fun repeatCodeReqBySms() {
        // Without a stored phone there is nothing to resend, and no progress or event is shown.
        if (phoneLive.value == null) {
            return
        }

        isProgressLive.setValue(true)
        regRepo.regPhone(phoneLive.value!!, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                regMethodLive.setValue(regRepo.regMethod)
                isProgressLive.setValue(false)
                metricaRepository.regCodeOld(registrationVariant)
                repeatCodeEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.setValue(false)
                errorEvent.setValue(error)
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        }, RegMethod.Sms)
    }

    /**
     * Same flow as repeatCodeReqBySms, with RegMethod.Voice.
     */
    fun repeatCodeReqByCall() {
        if (phoneLive.value == null) {
            return
        }

        isProgressLive.setValue(true)
        regRepo.regPhone(phoneLive.value!!, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                regMethodLive.setValue(regRepo.regMethod)
                isProgressLive.setValue(false)
                metricaRepository.regCodeOld(registrationVariant)
                repeatCodeEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.setValue(false)
                errorEvent.setValue(error)
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        }, RegMethod.Voice)
    }

    /**
     * Same flow as repeatCodeReqBySms, with RegMethod.Miss.
     */
    fun repeatCodeReqByMiss() {
        if (phoneLive.value == null) {
            return
        }

        isProgressLive.setValue(true)
        regRepo.regPhone(phoneLive.value!!, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                regMethodLive.setValue(regRepo.regMethod)
                isProgressLive.setValue(false)
                metricaRepository.regCodeOld(registrationVariant)
                repeatCodeEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.setValue(false)
                errorEvent.setValue(error)
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        }, RegMethod.Miss)
    }

    fun changePhone() {
        regRepo.cancelCode()
    }

    /**
     * Validates with validateLocation, which unlike validateInfo rejects cityId 0 even when
     * offline; on success the country code and phone example are read back from regRepo after the
     * change.
     */
    fun changeLocation(country: Country, cityId: Int, cityName: String) {
        val errors = validateLocation(country, cityId, cityName)
        validationErrorsLive.value = errors
        if (errors.isNotEmpty()) {
            return
        }

        isProgressLive.value = true
        regRepo.changeLocation(country, cityId, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                countryLive.value = country
                countryCodeLive.value = regRepo.regCountryCode
                phoneExampleLive.value = regRepo.regPhoneExample
                isProgressLive.value = false
                changedLocationEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.value = false
                errorEvent.setValue(error)
            }

            override fun onCancel() {
                isProgressLive.value = false
            }
        })
    }

    fun cancelReg() {
        regRepo.cancelReg()
    }

    /**
     * Maps regRepo.regState to a screen: 0 shows info, 2 the phone step, 3 the code step, and any
     * other value, 1 included, falls back to info. Each branch logs its metric before firing the
     * event.
     */
    fun handleRegistrationStateEvent() {
        //установим состояние интерфейса
        when (regRepo.regState) {
            0 -> {
                metricaRepository.regHomeOld(registrationVariant)
                infoEvent.call()
            }
            2 -> {
                metricaRepository.regPhoneOld(registrationVariant)
                phoneEvent.call()
            }
            3 -> {
                metricaRepository.regCodeOld(registrationVariant)
                codeEvent.call()
            }
            else -> {
                metricaRepository.regHomeOld(registrationVariant)
                infoEvent.call()
            }
        }
    }

    /**
     * Only state 0 lets the screen exit without calling cancelReg.
     */
    val canExitWithoutCancel: Boolean
        get() = regRepo.regState == 0

    /**
     * Recomputes the remaining seconds. Example: a code requested 30,000 ms ago gives 180,000 −
     * 30,000 = 150,000 ms, so 150 s. Integer division truncates toward zero, so −500 ms gives 0
     * and the resend button is already enabled.
     */
    private fun updateTimeout() {
        val currentTime = DateTime.now().millis
        val timeoutMillis = REQ_CODE_TIMEOUT - (currentTime - regRepo.codeRequestTime)
        val timeout = timeoutMillis / 1000

        // Polls only for the ReceiveCall method on the code step (state 3). With ticks one second
        // apart that means every fifth second, and the check also holds after the countdown has
        // passed zero, since −5 % 5 == 0. Extra calls from resume() or init can trigger a check
        // outside that rhythm.
        if (regMethodLive.value == RegMethod.ReceiveCall && regRepo.regState == 3) {
            if (timeout % 5 == 0L) {
                if (receiveCallExpiredLive.value != true && receiveCallRequestIdLive.value != null) {
                    checkActivationWithReceiveCall()
                }
            }
        }

        codeReqTimeoutLive.value = timeout
        // Resend turns on once the countdown reaches zero and stays on as the value goes negative.
        codeReqRepeatEnabledLive.value = codeReqTimeoutLive.value!! <= 0
    }

    /**
     * Sends the ReceiveCall request id as the code. Success logs the registration and logs in.
     * Error 114 sets the expired flag without reporting anything, error 113 leaves polling
     * running, and any other error both stops polling and goes to errorEvent.
     */
    private fun checkActivationWithReceiveCall() {
        regRepo.regCode(receiveCallRequestIdLive.value ?: "", object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                metricaRepository.postRegistered(regRepo.regProfile.profileInfo.gender, registrationVariant)
                login()
            }

            override fun onRegFailure(error: TaborError) {
                if (error.hasError(114)) {
                    receiveCallExpiredLive.setValue(true)
                    return
                }

                if (!error.hasError(113)) { //не ошибка ожидаемая, а все остальное сообщаем наверх
                    receiveCallExpiredLive.setValue(true)
                    errorEvent.setValue(error)
                }
            }

            override fun onCancel() {
                //nothing
            }
        })
    }

    /**
     * Logs in with the country code and phone joined without a plus sign, unlike phoneLiveFull,
     * and with the stored password. A failed login clears the auth data and fires exitEvent; a
     * cancel only hides progress.
     */
    private fun login() {
        isProgressLive.setValue(true)
        authRepo.login(regRepo.regCountryCode + regRepo.regPhone, regRepo.regPass, true, object : AuthorizationRepository.LoginCallback {
            override fun onLoginSuccess() {
                isProgressLive.setValue(false)
                authEvent.call()
            }

            override fun onLoginFailure(error: Exception) {
                isProgressLive.setValue(false)
                //чистим данные и выходим
                authRepo.clear()
                exitEvent.call()
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        })
    }

    //отправка данных

    fun regPhone(phone: String) {
        //проверяем телефон
        val phoneClear = phone.onlyDigits()
        // Validated and sent as digits only, so typed spaces, dashes or a plus sign never reach
        // the format check or the repository.
        val errors = validatePhone(phoneClear)
        validationErrorsLive.value = errors
        if (errors.isNotEmpty()) {
            return
        }

        //покажем что идет загрузка
        isProgressLive.setValue(true)
        regRepo.regPhone(phoneClear, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                regMethodLive.setValue(regRepo.regMethod)
                // The phone is stored only after regRepo accepts it, so a rejected number does not
                // replace the previous one.
                phoneLive.setValue(phoneClear)
                receiveCallRequestIdLive.setValue(regRepo.receiveCallRequestId)
                receiveCallPhoneLive.setValue(regRepo.receiveCallPhone)
                receiveCallExpiredLive.setValue(false)
                isProgressLive.setValue(false)
                metricaRepository.regCodeOld(registrationVariant)
                codeEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.setValue(false)
                // Checked in this order, so if an error carries more than one of these codes, 205
                // wins over 206, and 206 over 203.
                if (error.hasError(205)) {
                    //уже зарегистрирован на таборе
                    phoneAlreadyRegisteredTaborEvent.call()
                } else if (error.hasError(206)) {
                    //уже зарегистрирован в минт
                    phoneAlreadyRegisteredMintEvent.call()
                } else if (error.hasError(203)) {
                    //уже зарегистрирован
                    phoneAlreadyRegisteredEvent.call()
                } else {
                    //другая ошибка
                    errorEvent.setValue(error)
                }
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        })
    }

    /**
     * Entry point of the profile step. An empty city stops at once with only ERROR_EMPTY_CITY, so
     * other field errors are not shown until a city is entered.
     */
    fun regInfo(country: Country, cityId: Int, cityName: String, name: String, gender: Gender, birthDate: LocalDate?, password: String) {
        if (cityName.isEmpty()) {
            //если пользователь не указал город
            validationErrorsLive.setValue(setOf(ERROR_EMPTY_CITY))
            return
        }

        // When online and no id was chosen, the city name is resolved first and regInfo is called
        // again with the resolved id. Offline, cityId 0 reaches validateInfo, which skips the
        // city-name error then, so the form can still be sent with cityId 0. No progress is shown
        // during the lookup.
        if (cityId == 0 && connectivityService.isNetworkConnectionAvailable) {
            //нужно получить cityId
            locationRepo.fetchCityId(country, cityName, object : LocationRepository.FetchCityCallback {
                override fun onSuccess(cityId: Int) {
                    // An id of 0 from the lookup means the name did not resolve; the recursion
                    // happens only for a nonzero id, so it cannot loop.
                    if (cityId != 0) {
                        regInfo(country, cityId, cityName, name, gender, birthDate, password)
                    } else {
                        validationErrorsLive.value = setOf(ERROR_INVALID_CITY_NAME)
                    }
                }

                override fun onFailure(error: TaborError) {
                    validationErrorsLive.value = setOf(ERROR_CANT_GET_CITY)
                }
            })
            return
        }

        //проверяем данные
        val errors = validateInfo(country, cityId, cityName, name, gender, birthDate, password)
        validationErrorsLive.value = errors
        if (errors.isNotEmpty()) {
            return
        }

        //покажем что идет загрузка
        isProgressLive.value = true

        // birthDate is not null here: a null date adds ERROR_EMPTY_DATE in validateInfo, and the
        // method returned above.
        val info = RegistrationRepository.Info(country, cityId, name, gender, birthDate!!, password)
        regRepo.regInfo(info, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                countryLive.value = country
                countryCodeLive.value = regRepo.regCountryCode
                phoneExampleLive.value = regRepo.regPhoneExample
                isProgressLive.value = false
                metricaRepository.regPhoneOld(registrationVariant)
                phoneEvent.call()
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.value = false
                errorEvent.setValue(error)
            }

            override fun onCancel() {
                isProgressLive.value = false
            }
        })
    }

    /**
     * Only emptiness is checked locally; whether the code is correct comes back from
     * regRepo.regCode as error 105.
     */
    fun regCode(code: String) {
        //проверяем код
        val errors = validateCode(code)
        validationErrorsLive.value = errors
        if (errors.isNotEmpty()) {
            return
        }

        //покажем что идет загрузка
        isProgressLive.setValue(true)
        regRepo.regCode(code, object : RegistrationRepository.RegCallback {
            override fun onRegSuccess() {
                metricaRepository.postRegistered(regRepo.regProfile.profileInfo.gender, registrationVariant)
                login()
                isProgressLive.setValue(false)
            }

            override fun onRegFailure(error: TaborError) {
                isProgressLive.setValue(false)
                // Checked in order 102, 105, 103. The request-limit case sets codeRequestLimitLive
                // and leaves validationErrorsLive as the earlier validation set it.
                if (error.hasError(102)) { //если превышено число попыток
                    validationErrorsLive.value = setOf(ERROR_MAX_TRIES_CODE)
                } else if (error.hasError(105)) { //неверный код
                    validationErrorsLive.value = setOf(ERROR_INVALID_CODE)
                } else if (error.hasError(103)) { //лимит запросов кода
                    codeRequestLimitLive.value = true
                } else {
                    errorEvent.setValue(error)
                }
            }

            override fun onCancel() {
                isProgressLive.setValue(false)
            }
        })
    }

    //валидация данных

    //Заполнения смс кода
    private fun validateCode(code: String): Set<Int> {
        val errors = mutableSetOf<Int>()
        if (code.isEmpty()) errors += ERROR_EMPTY_CODE
        return errors
    }

    /**
     * An empty phone returns at once, so the format check in regRepo.phoneFormat runs only on
     * non-empty digits.
     */
    private fun validatePhone(phone: String): Set<Int> {
        val errors = mutableSetOf<Int>()
        if (phone.isEmpty()) {
            errors += ERROR_EMPTY_PHONE
            return errors
        }
        if (!regRepo.phoneFormat.validate(phone)) {
            errors += ERROR_INVALID_PHONE
        }
        return errors
    }

    /**
     * Collects every failing rule rather than stopping at the first, so one bad name can raise
     * several codes. Example: "Ann3" adds ERROR_INVALID_NAME_NUMBERS and also fails the
     * letters-only pattern, adding ERROR_INVALID_NAME_ONLY_LATIN_AND_CYRILLIC.
     */
    private fun validateInfo(country: Country, cityId: Int, cityName: String, name: String, gender: Gender, birthDate: LocalDate?, password: String): Set<Int> {
        val errors = mutableSetOf<Int>()
        if (country == Country.Unknown) errors += ERROR_EMPTY_COUNTRY
        if (cityName.isEmpty()) {
            errors += ERROR_EMPTY_CITY
        } else if (cityId == 0 && connectivityService.isNetworkConnectionAvailable) errors += ERROR_INVALID_CITY_NAME
        if (name.isEmpty()) errors += ERROR_EMPTY_NAME
        if (name.matches(Regex(".*[0-9].*"))) errors += ERROR_INVALID_NAME_NUMBERS
        // Matches any character from the quoted punctuation list anywhere in the name.
        if (name.matches(Regex(".*[${Pattern.quote("!@#\$%^&*()_{}[]?.,/\\\\|-=+\\\"\\'\\'~:;<>")}].*"))) {
            errors += ERROR_INVALID_NAME_SPECIAL_CHARACTERS
        }

        // Splits on single spaces, so "Anna Maria Li" gives three parts, and so does "Anna  Li"
        // with a double space, because of the empty part between the two spaces.
        if (name.split(" ").size > 2) errors += ERROR_INVALID_NAME_SPECIAL_MORE_THAN_TWO_WORDS

        // Allows only letters, hyphens and whitespace, 2 to 16 characters in all, so it overlaps
        // the digit, punctuation and length checks. A one-letter name gets both this code and
        // ERROR_SHORT_NAME.
        if (!name.matches(Regex("^([\\p{L}\\-\\s]{2,16})$"))) {
            errors += ERROR_INVALID_NAME_ONLY_LATIN_AND_CYRILLIC
        }

        if (!namesRepo.isNameAllowed(name)) {
            errors += ERROR_INVALID_NAME_FORBIDDEN
        }

        if (gender == Gender.Unknown) errors += ERROR_EMPTY_GENDER
        if (birthDate == null) {
            errors += ERROR_EMPTY_DATE
        } else {
            // Counts whole years from the start of the birth day to now, so the day before an 18th
            // birthday still gives 17. Bounds are inclusive: exactly getMin() or getMax() years
            // passes.
            if (Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).years < AgeGroup.getMin()) errors += ERROR_INVALID_DATE_YOUNG
            if (Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).years > AgeGroup.getMax()) errors += ERROR_INVALID_DATE_OLD
        }

        // коды PasswordValidationUtil переводятся в коды ошибок регистрации
        errors += PasswordValidationUtil.validate(password).map {
            when (it) {
                1 -> ERROR_EMPTY_PASSWORD
                3 -> ERROR_SHORT_PASSWORD
                4 -> ERROR_WEAK_PASSWORD
                5 -> ERROR_LONG_PASSWORD
                else -> ERROR_NO_LATIN_PASSWORD
            }
        }

        // These length checks run apart from the pattern above, so a 20-letter name gets
        // ERROR_LONG_NAME together with ERROR_INVALID_NAME_ONLY_LATIN_AND_CYRILLIC.
        if (name.length < 2) {
            errors += ERROR_SHORT_NAME
        }

        if (name.length > 16) {
            errors += ERROR_LONG_NAME
        }

        return errors
    }


    /**
     * An empty city returns early but keeps a country error found before it, so Unknown country
     * with an empty city gives both codes.
     */
    private fun validateLocation(country: Country, cityId: Int, cityName: String): Set<Int> {
        val errors = mutableSetOf<Int>()
        if (country == Country.Unknown) errors += ERROR_EMPTY_COUNTRY
        if (cityName.isEmpty()) {
            errors += ERROR_EMPTY_CITY
            return errors
        }
        if (cityId == 0) errors += ERROR_INVALID_CITY_NAME
        return errors
    }
}
