package ru.dalmenix.search2.activities.registration2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.methodchoice.MethodChoiceState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period
import java.util.regex.Pattern
import ru.dalmenix.search2.PasswordValidationUtil
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.onlyDigits
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.repositories.UserGenderRepository
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.widgets.CountryData
import app.links.ServiceDelegate

/**
 * The step-by-step registration (name, gender, birth date, city, password, phone). Every field,
 * the step and the field errors are kept in preferences, so an interrupted registration resumes
 * where it stopped.
 */
class RegistrationViewModel(application: Application) : AndroidViewModel(application) {
    internal val prefs: SharedPreferences =
        application.getSharedPreferences("registration2", Context.MODE_PRIVATE)

    internal val locationRepository: LocationRepository by ServiceDelegate(LocationRepository::class.java)
    internal val registrationRepository: RegistrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    internal val userGenderRepository: UserGenderRepository by ServiceDelegate(UserGenderRepository::class.java)

    /** Statistics of the registration steps and of the messenger selector. */
    val eventTracker: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    val step = enumPrefFlow("step", Step.Name)
    val gender = enumPrefFlow("gender", Gender.Unknown)
    val country = enumPrefFlow("country", Country.Unknown)

    val name = stringPrefFlow("name")
    val day = stringPrefFlow("day")
    val month = stringPrefFlow("month")
    val year = stringPrefFlow("year")
    val cityName = stringPrefFlow("cityName")
    val password = stringPrefFlow("password")
    val repeatPassword = stringPrefFlow("repeatPassword")
    val phone = stringPrefFlow("phone")

    val nameError = nullableEnumPrefFlow<NameError>("nameError")
    val ageError = nullableEnumPrefFlow<AgeError>("ageError")
    val cityError = nullableEnumPrefFlow<CityError>("cityError")
    val passwordError = nullableEnumPrefFlow<PasswordError>("passwordError")
    val telError = nullableEnumPrefFlow<TelError>("telError")
    val phoneExistsError = nullableEnumPrefFlow<PhoneCheckResult>("phoneExistsError")

    /** Errors show only after "next" was pressed on a step that is not valid yet. */
    val showErrors = MutableStateFlow(false)

    val countries = MutableStateFlow(emptyList<Country>())
    val cities = MutableStateFlow(emptyList<IdNameData>())

    private val birthValid = MutableStateFlow(false)

    // Whether each step may be left with "next"
    private val stepValid = mapOf(
        Step.Name to MutableStateFlow(false),
        Step.Sex to MutableStateFlow(false),
        Step.Birth to birthValid,
        Step.City to MutableStateFlow(true),
        Step.Pass to MutableStateFlow(false),
        Step.Tel to MutableStateFlow(false),
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val currentStepValid: Flow<Boolean> = step.flatMapLatest { stepValid[it]!! }

    val isCountryBlocked: Flow<Boolean> = country.map { false }

    val isCityRequired: StateFlow<Boolean> = MutableStateFlow(false)
    val isCitySelected = MutableStateFlow(false)

    /**
     * The stored registration already waits for its code: the older registration screens take
     * it over.
     */
    val startOldRegistration = MutableStateFlow(false)
    val countryLocked = MutableStateFlow(false)
    val phoneCode = MutableStateFlow("")

    val phoneRegistrationError = MutableStateFlow<PhoneRegistrationError?>(null)
    val phoneExists = MutableStateFlow(false)
    val lastError = MutableStateFlow<Throwable?>(null)

    /** Back on the first step: the screen that offers to leave the registration opens. */
    val openEmptyProfileFragment = MutableStateFlow(false)

    /** The registration request runs. */
    val registrationInProgress = MutableStateFlow(false)

    /** The profile is registered and the code is on its way: the registration screen closes. */
    val registrationFinished = MutableStateFlow(false)

    /**
     * The ways of getting the code that wait for the user's choice, and the sheet that offers
     * them. Both are cleared when the sheet closes.
     */
    var pendingMethodChoice: CodeMethods? = null
    val methodChoiceState = MutableStateFlow<MethodChoiceState?>(null)

    private var nameCheckJob: Job? = null
    private var cityJob: Job? = null
    private var cityId: Int = prefs.getInt("cityId", 0)

    enum class Step {
        Name, Sex, Birth, City, Pass, Tel
    }

    enum class NameError {
        Empty, Short, Long, Numbers, SpecialCharacters, TwoWords, LatinAndCyr, Forbidden
    }

    enum class AgeError {
        Empty, Young, Old
    }

    enum class CityError {
        NotFound
    }

    enum class PasswordError {
        Empty, Short, Long, Weak, NoLatin, NotEquals
    }

    enum class TelError {
        Empty, Exists
    }

    enum class PhoneCheckResult {
        Exists
    }

    enum class PhoneRegistrationError {
        Tabor, Mint, Unknown
    }

    // The screen variant of the stored registration attempt, reported with each step
    private val registrationVariant
        get() = registrationRepository.getRegistrationAttempt()?.variant

    /**
     * Codes 205, 206 and 203 all mark the phone as already registered and differ only in the
     * PhoneRegistrationError they set. Any other failure lands in lastError.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        val error = TaborError.wrap(exception)
        when {
            error.hasError(205) -> phoneAlreadyRegistered(PhoneRegistrationError.Tabor)
            error.hasError(206) -> phoneAlreadyRegistered(PhoneRegistrationError.Mint)
            error.hasError(203) -> phoneAlreadyRegistered(PhoneRegistrationError.Unknown)
            else -> lastError.value = exception
        }
    }

    private fun phoneAlreadyRegistered(error: PhoneRegistrationError) {
        phoneRegistrationError.value = error
        phoneExistsError.value = PhoneCheckResult.Exists
        telError.value = TelError.Exists
        phoneExists.value = true
    }

    init {
        viewModelScope.launch {
            // A StateFlow replays its current value, so the restored step is reported on start and
            // then once per distinct change.
            step.collectLatest {
                val variant = registrationVariant
                when (it) {
                    Step.Name -> eventTracker.regHomeNew(variant)
                    Step.Sex -> eventTracker.regGenderNew(variant)
                    Step.Birth -> eventTracker.regBirthNew(variant)
                    Step.City -> eventTracker.regCityNew(variant)
                    Step.Pass -> eventTracker.regPasswordNew(variant)
                    Step.Tel -> eventTracker.regPhoneNew(variant)
                }
            }
        }

        // The restored fields are checked again, so restored valid input keeps its steps
        // passable.
        validateName(name.value)
        stepValid[Step.Sex]?.update { gender.value != Gender.Unknown }
        validateBirth()
        validatePassword()
        stepValid[Step.Tel]?.update { phone.value.onlyDigits().isNotEmpty() }

        viewModelScope.launch {
            // Stage 3 of the stored registration waits for the code, which the older screens
            // ask for, so the country list is never loaded.
            val stage = registrationRepository.getStageIndex()
            if (stage == 3) {
                startOldRegistration.value = true
                return@launch
            }
            if (isCityRequired.value && !isCitySelected.value) {
                stepValid[Step.City]?.update { false }
            }
            // Stage 2: the profile is registered and only its phone is missing. The registered
            // country is locked and the registration jumps straight to the phone step. With no
            // known code for that country the prefix is empty.
            if (stage == 2) {
                val registeredCountry = registrationRepository.getCountry()
                country.update { registeredCountry }
                countryLocked.update { true }
                phoneCode.update { CountryData.phoneFormats[registeredCountry]?.code ?: "" }
                step.update { Step.Tel }
            }
            // Countries not offered for registration are left out of the list
            val availableCountries = locationRepository.countriesState.map { list ->
                list.filter {
                    it !in listOf(
                        Country.Italy, Country.UnitedKingdom, Country.Bulgaria, Country.France,
                        Country.Latvia, Country.Estonia,
                    )
                }
            }
            // Nothing is emitted until both the list and the detected country have produced a
            // value.
            combine(availableCountries, locationRepository.defaultCountryFlow) { list, selected -> list to selected }
                .collectLatest { (list, selected) ->
                    prefs.edit().putString("rawCountryList", list.joinToString("|") { CountryData.countryCodes[it].orEmpty() }).apply()
                    countries.value = list
                    // A restored or locked country is kept. Otherwise the detected country is
                    // chosen, then the first in the list. With neither, nothing is chosen.
                    if (country.value == Country.Unknown) {
                        selectCountry(selected.takeIf { it != Country.Unknown } ?: list.firstOrNull() ?: return@collectLatest)
                    }
                }
        }
    }

    fun selectCountry(selected: Country) {
        if (countryLocked.value) return
        country.value = selected
        phoneCode.value = CountryData.phoneFormats[selected]?.code ?: ""
    }

    /**
     * Checks the name rule by rule; only the first failing rule is reported. A name that passes
     * every rule picks the gender the server recognises in it, unless it is not recognised.
     */
    fun nameChanged(text: String) {
        name.value = text
        nameCheckJob?.cancel()
        validateName(text)
        if (nameError.value == null) {
            nameCheckJob = viewModelScope.launch {
                val resolved = runCatching { userGenderRepository.getGenderByName(text) }.getOrNull()
                if (resolved != null && resolved != Gender.Unknown) genderChanged(resolved)
            }
        }
    }

    private fun validateName(text: String) {
        nameError.value = when {
            text.isEmpty() -> NameError.Empty
            text.length < 2 -> NameError.Short
            text.length > 16 -> NameError.Long
            text.matches(Regex(".*[0-9].*")) -> NameError.Numbers
            text.matches(Regex(".*[" + Pattern.quote("!@#$%^&*()_{}[]?.,/\\\\|-=+\\\"\\'\\'~:;<>") + "].*")) -> NameError.SpecialCharacters
            text.split(" ").size > 2 -> NameError.TwoWords
            !text.matches(Regex("^([\\p{L}\\-\\s]{2,16})$")) -> NameError.LatinAndCyr
            !userGenderRepository.isNameAllowed(text) -> NameError.Forbidden
            else -> null
        }
        stepValid[Step.Name]?.update { nameError.value == null }
    }

    fun genderChanged(selected: Gender) {
        gender.value = selected
        stepValid[Step.Sex]?.update { selected != Gender.Unknown }
    }

    fun dayChanged(text: String) {
        day.value = text
        validateBirth()
    }

    fun monthChanged(text: String) {
        month.value = text
        validateBirth()
    }

    fun yearChanged(text: String) {
        year.value = text
        validateBirth()
    }

    /** The full years since the entered birth date, or 0 while the date is incomplete. */
    fun age(): Int {
        val birthDate = parseDate(day.value, month.value, year.value) ?: return 0
        return Period(birthDate.toDateTimeAtStartOfDay(), DateTime.now()).years
    }

    private fun validateBirth() {
        val birthDate = parseDate(day.value, month.value, year.value)
        ageError.value = when {
            birthDate == null -> AgeError.Empty
            age() < AgeGroup.getMin() -> AgeError.Young
            age() > AgeGroup.getMax() -> AgeError.Old
            else -> null
        }
        birthValid.update { ageError.value == null }
    }

    /**
     * Looks the typed city up in the chosen country. A name that matches one city (ignoring case)
     * selects it; otherwise the matches are offered.
     */
    fun cityChanged(text: String) {
        cityName.value = text
        selectCity(0)
        cityJob?.cancel()
        val selectedCountry = country.value
        if (selectedCountry == Country.Unknown || text.isBlank()) {
            cities.value = emptyList()
            cityError.value = null
            return
        }
        cityJob = viewModelScope.launch {
            val list = runCatching { locationRepository.loadCities(selectedCountry, text) }.getOrNull()
                ?: return@launch
            val found = list.find { it.name.lowercase() == text.lowercase() }
            if (found != null) {
                selectCity(found.id)
                cities.value = emptyList()
            } else {
                cities.value = list.distinctBy { it.id }
            }
            cityError.value = if (list.isEmpty()) CityError.NotFound else null
        }
    }

    fun selectCity(id: Int) {
        cityId = id
        prefs.edit().putInt("cityId", id).apply()
        isCitySelected.value = id != 0
        stepValid[Step.City]?.update { !isCityRequired.value || id != 0 }
    }

    fun passwordChanged(text: String) {
        password.value = text
        validatePassword()
    }

    fun repeatPasswordChanged(text: String) {
        repeatPassword.value = text
        validatePassword()
    }

    // The first rule PasswordValidationUtil reports wins; a valid password must be typed twice.
    private fun validatePassword() {
        val code = PasswordValidationUtil.validate(password.value).firstOrNull()
        passwordError.value = when (code) {
            null -> if (password.value != repeatPassword.value) PasswordError.NotEquals else null
            1 -> PasswordError.Empty
            3 -> PasswordError.Short
            4 -> PasswordError.Weak
            5 -> PasswordError.Long
            else -> PasswordError.NoLatin
        }
        stepValid[Step.Pass]?.update { passwordError.value == null }
    }

    fun phoneChanged(text: String) {
        phone.value = text
        phoneExists.value = false
        phoneExistsError.value = null
        phoneRegistrationError.value = null
        telError.value = if (text.onlyDigits().isEmpty()) TelError.Empty else null
        stepValid[Step.Tel]?.update { telError.value == null }
    }

    /**
     * Moves to the next step when the current one is valid; otherwise its errors show. "Next" on
     * the phone step sends the registration.
     */
    fun next() {
        val current = step.value
        if (stepValid[current]?.value != true) {
            showErrors.value = true
            return
        }
        showErrors.value = false
        val entries = Step.entries
        if (current == entries.last()) {
            register()
        } else {
            step.value = entries[current.ordinal + 1]
        }
    }

    /** The country of the phone is chosen on the location step. */
    fun changeCountry() {
        if (countryLocked.value) return
        showErrors.value = false
        step.value = Step.City
    }

    /** Back to the previous step; on the first one the screen that offers to leave opens. */
    fun back() {
        val current = step.value
        showErrors.value = false
        if (current == Step.Name) {
            openEmptyProfileFragment.value = true
        } else {
            step.value = Step.entries[current.ordinal - 1]
        }
    }

    /**
     * Registers the profile (unless the stored registration already has one) and asks how the
     * code may be sent. Several messengers are offered for the user to choose; otherwise the code
     * goes out at once.
     */
    private fun register() {
        if (registrationInProgress.value) return
        viewModelScope.launch(exceptionHandler) {
            registrationInProgress.value = true
            try {
                if (!countryLocked.value) {
                    val birthDate = parseDate(day.value, month.value, year.value) ?: return@launch
                    registrationRepository.register(
                        RegistrationRepository.Info(country.value, cityId, name.value.trim(), gender.value, birthDate, password.value)
                    )
                    countryLocked.value = true
                }
                val codeMethods = registrationRepository.requestCodeMethods()
                val methodsToChoose = codeMethods.methodsToChoose
                if (methodsToChoose != null) {
                    pendingMethodChoice = codeMethods
                    methodChoiceState.value = MethodChoiceState(fullPhone(), methodsToChoose)
                } else {
                    sendCode(codeMethods)
                }
            } finally {
                registrationInProgress.value = false
            }
        }
    }

    /** The user picked the way the code is sent. */
    fun codeMethodSelected(method: RegMethod) {
        val codeMethods = pendingMethodChoice ?: return
        pendingMethodChoice = null
        methodChoiceState.value = null
        viewModelScope.launch(exceptionHandler) {
            registrationInProgress.value = true
            try {
                sendCode(codeMethods.only(method))
            } finally {
                registrationInProgress.value = false
            }
        }
    }

    private suspend fun sendCode(codeMethods: CodeMethods) {
        registrationRepository.activateByPhone(fullPhone(), codeMethods)
        registrationFinished.value = true
    }

    // The country code followed by the typed digits
    private fun fullPhone(): String = phoneCode.value + phone.value.onlyDigits()

    // Restores the value saved under the key and keeps saving every change
    private inline fun <reified T : Enum<T>> enumPrefFlow(key: String, default: T): MutableStateFlow<T> {
        // A missing key, or a saved name that is no longer in the enum, falls back to the default.
        val flow = MutableStateFlow(enumValues<T>().firstOrNull { it.name == prefs.getString(key, null) } ?: default)
        viewModelScope.launch {
            flow.collectLatest { prefs.edit().putString(key, it.name).apply() }
        }
        return flow
    }

    private inline fun <reified T : Enum<T>> nullableEnumPrefFlow(key: String): MutableStateFlow<T?> {
        val flow = MutableStateFlow<T?>(enumValues<T>().firstOrNull { it.name == prefs.getString(key, null) })
        viewModelScope.launch {
            // A null error is written with putString(key, null), which removes the key. On restore
            // no name matches, so the flow starts as null.
            flow.collectLatest { prefs.edit().putString(key, it?.name).apply() }
        }
        return flow
    }

    private fun stringPrefFlow(key: String): MutableStateFlow<String> {
        val flow = MutableStateFlow(prefs.getString(key, null) ?: "")
        viewModelScope.launch {
            flow.collectLatest { prefs.edit().putString(key, it).apply() }
        }
        return flow
    }

    companion object {
        /** The date of the three fields, or null while one is missing or they form no date. */
        fun parseDate(day: String, month: String, year: String): LocalDate? = runCatching {
            LocalDate(year.trim().toInt(), month.trim().toInt(), day.trim().toInt())
        }.getOrNull()
    }
}
