package ru.dalmenix.search2.activities.registration2

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.widgets.CountryData
import app.links.ServiceDelegate

class RegistrationViewModel(
    private val prefs: SharedPreferences,
) : ViewModel() {
    private val locationRepository: LocationRepository by ServiceDelegate(LocationRepository::class.java)
    private val analytics: RegistrationAnalytics by ServiceDelegate(RegistrationAnalytics::class.java)
    private val settings: RegistrationSettings by ServiceDelegate(RegistrationSettings::class.java)

    var sessionId = ""

    val step = enumPrefFlow("step", FieldName.Home)
    val gender = enumPrefFlow("gender", Gender.Unknown)
    val country = enumPrefFlow("country", Country.Unknown)

    val nameError = nullableEnumPrefFlow<NameError>("nameError")
    val ageError = nullableEnumPrefFlow<AgeError>("ageError")
    val cityError = nullableEnumPrefFlow<CityError>("cityError")
    val passwordError = nullableEnumPrefFlow<PasswordError>("passwordError")
    val telError = nullableEnumPrefFlow<TelError>("telError")
    val phoneExistsError = nullableEnumPrefFlow<PhoneCheckResult>("phoneExistsError")

    val countries = MutableStateFlow(emptyList<Country>())

    private val birthValid = MutableStateFlow(false)

    // Whether each step may be left with "next"
    private val stepValid = mapOf(
        FieldName.Home to MutableStateFlow(false),
        FieldName.Gender to MutableStateFlow(false),
        FieldName.Birth to birthValid,
        FieldName.City to MutableStateFlow(true),
        FieldName.Password to MutableStateFlow(false),
        FieldName.Tel to MutableStateFlow(false),
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val currentStepValid: Flow<Boolean> = step.flatMapLatest { stepValid[it]!! }

    val isCountryBlocked: Flow<Boolean> = country.map { false }

    val isCityRequired: StateFlow<Boolean> = MutableStateFlow(false)
    val isCitySelected = MutableStateFlow(false)

    val registrationClosed = MutableStateFlow(false)
    val countryLocked = MutableStateFlow(false)
    val phoneCode = MutableStateFlow("")

    val phoneRegistrationError = MutableStateFlow<PhoneRegistrationError?>(null)
    val phoneExists = MutableStateFlow(false)
    val lastError = MutableStateFlow<Throwable?>(null)

    enum class FieldName {
        Home, Gender, Birth, City, Password, Tel
    }

    enum class PhoneCheckResult {
        Exists
    }

    enum class PhoneRegistrationError {
        Tabor, Mint, Unknown
    }

    /**
     * Codes 205, 206 and 203 all mark the phone as already registered and differ only in the
     * PhoneRegistrationError they set. Any other failure lands in lastError.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        val error = TaborError.wrap(exception)
        when {
            error.hasError(205) -> {
                phoneRegistrationError.value = PhoneRegistrationError.Tabor
                phoneExistsError.value = PhoneCheckResult.Exists
                phoneExists.value = true
            }

            error.hasError(206) -> {
                phoneRegistrationError.value = PhoneRegistrationError.Mint
                phoneExistsError.value = PhoneCheckResult.Exists
                phoneExists.value = true
            }

            error.hasError(203) -> {
                phoneRegistrationError.value = PhoneRegistrationError.Unknown
                phoneExistsError.value = PhoneCheckResult.Exists
                phoneExists.value = true
            }

            else -> {
                lastError.value = exception
            }
        }
    }

    init {
        viewModelScope.launch {
            // A StateFlow replays its current value, so the restored step is reported on start and
            // then once per distinct change. sessionId is read at the time of each report.
            step.collectLatest {
                when (it) {
                    FieldName.Home -> analytics.regHomeNew(sessionId)
                    FieldName.Gender -> analytics.regGenderNew(sessionId)
                    FieldName.Birth -> analytics.regBirthNew(sessionId)
                    FieldName.City -> analytics.regCityNew(sessionId)
                    FieldName.Password -> analytics.regPasswordNew(sessionId)
                    FieldName.Tel -> analytics.regPhoneNew(sessionId)
                }
            }
        }

        viewModelScope.launch {
            // Mode 3 stops setup here, so the country list is never loaded.
            if (settings.mode == 3) {
                registrationClosed.value = true
                return@launch
            }
            // This is derived from the restored age error, so a saved valid age keeps the birth
            // step passable.
            birthValid.update { isBirthValid() }
            if (isCityRequired.value && !isCitySelected.value) {
                stepValid[FieldName.City]?.update { false }
            }
            // Mode 2 takes the country from settings, locks it and jumps straight to the phone
            // step. With no known code for that country the prefix is empty.
            if (settings.mode == 2) {
                country.update { settings.country }
                countryLocked.update { true }
                phoneCode.update { CountryData.phoneCodes[settings.country] ?: "" }
                step.update { FieldName.Tel }
            }
            // Countries not offered for registration are left out of the list
            val availableCountries = locationRepository.countries.map { list ->
                list.filter {
                    it !in listOf(
                        Country.Italy, Country.UnitedKingdom, Country.Bulgaria, Country.France,
                        Country.Latvia, Country.Estonia,
                    )
                }
            }
            // Nothing is emitted until both the list and the current country have produced a
            // value.
            combine(availableCountries, locationRepository.currentCountry) { list, selected -> list to selected }
                .collectLatest { (list, selected) ->
                    prefs.edit().putString("rawCountryList", list.map { it.countryCode }.joinToString("|")).apply()
                    countries.value = list
                    // A restored or locked country is kept. Otherwise the current country is
                    // chosen, then the first in the list. With neither, nothing is chosen.
                    if (country.value == Country.Unknown) {
                        selectCountry(selected.takeIf { it != Country.Unknown } ?: list.firstOrNull() ?: return@collectLatest)
                    }
                }
        }
    }

    fun selectCountry(selected: Country) {
        country.value = selected
    }

    private fun isBirthValid(): Boolean = ageError.value == null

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
}
