package registration2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import authorization.AuthorizationScreenVariant
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.repositories.UserGenderRepository
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.structures.enums.Gender

/**
 * State of the step-by-step registration screens (main form, phone, code) shared through their
 * host activity. Form errors are the codes of the older registration screens (see the companion).
 */
class RegistrationViewModel : ViewModel() {
    companion object {
        const val ERROR_EMPTY_COUNTRY = 0
        const val ERROR_EMPTY_CITY = 1
        const val ERROR_EMPTY_NAME = 3
        const val ERROR_EMPTY_GENDER = 11
        const val ERROR_EMPTY_DATE = 12
        const val ERROR_EMPTY_PASSWORD = 15
        const val ERROR_EMPTY_PHONE = 20
        const val ERROR_INVALID_PHONE = 21
        const val ERROR_USED_PHONE = 22
        const val ERROR_INVALID_CODE = 24
        const val ERROR_MAX_TRIES_CODE = 26

        // Server codes of a phone that already has a profile (here, in the other app, anywhere)
        private val SERVER_PHONE_USED = intArrayOf(205, 206, 203)
        // Server code of too many code requests
        private const val SERVER_REQUEST_LIMIT = 103
    }

    val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    val registrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    val userGenderRepository by ServiceDelegate(UserGenderRepository::class.java)

    val gender = MutableLiveData<Gender>()

    /** The phone the code went to, "+" and digits, for the code screen's hints. */
    val phone = MutableLiveData<String>()

    /** Country calling code of the phone step, without "+". */
    val feed = MutableLiveData<String>()

    val errors = MutableLiveData<Set<Int>>()
    val errorSet: MutableLiveData<Set<Int>> get() = errors

    /** Errors of the main form, once per submit. */
    val errorEvent = LiveEvent<Set<Int>>()

    /** The gender the main form shows: chosen or resolved from the name. */
    val stateEvent: LiveData<Gender> get() = gender

    val regMethod = MutableLiveData<RegMethod>()
    val repeatAvailable = MutableLiveData<Boolean>()
    val repeatDelay = MutableLiveData<Long>()
    val requestLimit = MutableLiveData<Boolean>()
    val codeRetry = LiveEvent<Void>()
    val retry: LiveEvent<Void> get() = codeRetry
    val retryRequired = MutableLiveData<Boolean>(false)

    /** The code was sent: the phone step moves on to the code step. */
    val result = LiveEvent<Void>()

    /** The profile is activated. */
    val registered = LiveEvent<Void>()

    /** The country and city of the location step are stored. */
    val locationChanged = LiveEvent<Void>()

    val isLoading = MutableLiveData<Boolean>(false)
    val unknownError = LiveEvent<TaborError>()

    /** Where the registration was started from, for the statistics. */
    val source: AuthorizationScreenVariant?
        get() = registrationRepository.getRegistrationAttempt()?.variant

    /** Reads the stored registration stage again, e.g. when a step is shown anew. */
    fun refresh() {
        feed.value = registrationRepository.getPhoneCountryCode()
        regMethod.value = registrationRepository.getRegMethod()
    }

    fun register(
        country: Country,
        cityId: Int,
        city: String,
        name: String,
        gender: Gender,
        birthDate: LocalDate?,
        password: String
    ) {
        val found = mutableSetOf<Int>()
        if (country == Country.Unknown) found.add(ERROR_EMPTY_COUNTRY)
        if (city.isEmpty()) found.add(ERROR_EMPTY_CITY)
        if (name.isEmpty()) found.add(ERROR_EMPTY_NAME)
        if (gender == Gender.Unknown) found.add(ERROR_EMPTY_GENDER)
        if (birthDate == null) found.add(ERROR_EMPTY_DATE)
        if (password.isEmpty()) found.add(ERROR_EMPTY_PASSWORD)
        if (found.isNotEmpty() || birthDate == null) {
            errorEvent.value = found
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            try {
                registrationRepository.register(
                    RegistrationRepository.Info(country, cityId, name, gender, birthDate, password)
                )
                refresh()
            } catch (e: TaborErrorException) {
                e.error?.let { unknownError.value = it }
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Stores the country and city chosen on the location step; the phone step's country code
     * follows the new country. An unknown country or an empty city only reports the error.
     */
    fun changeLocation(country: Country, cityId: Int, city: String) {
        val found = mutableSetOf<Int>()
        if (country == Country.Unknown) found.add(ERROR_EMPTY_COUNTRY)
        if (city.isEmpty()) found.add(ERROR_EMPTY_CITY)
        if (found.isNotEmpty()) {
            errorEvent.value = found
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            try {
                registrationRepository.changeCountryAndCity(country, cityId)
                refresh()
                locationChanged.call()
            } catch (e: TaborErrorException) {
                e.error?.let { unknownError.value = it }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun submitPhone(text: String) {
        val digits = text.filter { it.isDigit() }
        if (digits.isEmpty()) {
            errors.value = setOf(ERROR_EMPTY_PHONE)
            return
        }
        val fullPhone = feed.value.orEmpty() + digits
        errors.value = emptySet()
        isLoading.value = true
        viewModelScope.launch {
            try {
                val codeMethods = registrationRepository.requestCodeMethods()
                registrationRepository.activateByPhone(fullPhone, codeMethods)
                phone.value = "+$fullPhone"
                regMethod.value = registrationRepository.getRegMethod()
                result.call()
            } catch (e: TaborErrorException) {
                val error = e.error
                when {
                    error == null -> errors.value = setOf(ERROR_INVALID_PHONE)
                    SERVER_PHONE_USED.any { error.hasError(it) } -> errors.value = setOf(ERROR_USED_PHONE)
                    error.hasError(SERVER_REQUEST_LIMIT) -> requestLimit.value = true
                    else -> unknownError.value = error
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Asks for a new code for the phone the last one went to; too many requests only report the
     * limit. Without a phone nothing is sent.
     */
    fun repeatCode() {
        val fullPhone = phone.value?.removePrefix("+") ?: return
        isLoading.value = true
        viewModelScope.launch {
            try {
                val codeMethods = registrationRepository.requestCodeMethods()
                registrationRepository.activateByPhone(fullPhone, codeMethods)
                regMethod.value = registrationRepository.getRegMethod()
                codeRetry.call()
            } catch (e: TaborErrorException) {
                val error = e.error
                when {
                    error != null && error.hasError(SERVER_REQUEST_LIMIT) -> requestLimit.value = true
                    error != null -> unknownError.value = error
                }
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Sends the code the user typed; the answer comes to RegistrationResultCallback2. */
    fun submitCode(code: String) {
        if (code.isBlank()) {
            errors.value = setOf(ERROR_INVALID_CODE)
            return
        }
        isLoading.value = true
        registrationRepository.activateWithCode(code.trim(), RegistrationResultCallback2(this))
    }

    /** Drops the stored registration progress, the attempt included. */
    fun cancelReg() {
        registrationRepository.reset(true)
    }

    fun onRegistered() {
        retryRequired.value = false
        registered.call()
    }
}
