package ru.dalmenix.search2.activities.settings.phone.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.PhoneVerificationRepository
import ru.dalmenix.structures.IdNameData

/**
 * The change-location screen's model: the countries to pick from, the cities that match the typed
 * text, and the sending of the chosen country and city with the last digits of the user's phone.
 * The answer brings the phone format of the chosen country.
 */
class PhoneLocationViewModel(val lastPhoneDigits: String) : ViewModel() {

    val phonesRepository by ServiceDelegate(PhoneVerificationRepository::class.java)
    private val locationRepository by ServiceDelegate(LocationRepository::class.java)
    private val citySearch by lazy { locationRepository.CitySearch() }

    val countries: LiveData<List<Country>> get() = locationRepository.countries
    val cities: LiveData<List<IdNameData>> get() = citySearch.cities

    /** True while the location is being sent. */
    val progress = MutableLiveData<Boolean>()
    val error = LiveEvent<TaborError>()
    val result = MutableLiveData<PhoneLocationResult?>()

    /** Asks for the cities of [country] whose names start with [query]; an empty query clears them. */
    fun searchCities(country: Country, query: String) {
        citySearch.country = country
        citySearch.query = query
        citySearch.requestCities()
    }

    /**
     * Sends the country and city; on success the phone format's country code is stored and the
     * result is published, on failure the error is.
     */
    fun saveLocation(countryId: Int, cityId: Long, cityName: String) {
        progress.value = true
        val repository = phonesRepository
        val command = PostUserPhonesCommand(lastPhoneDigits, mCountryId = countryId, mCityId = cityId)
        repository.client.request(repository, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                repository.changePhoneDao.saveCountryCode(command.phoneFormatData.countryCode)
                result.value = PhoneLocationResult(countryId, cityId, cityName, command.phoneFormatData)
                progress.value = false
            }

            override fun onFailure(taborError: TaborError) {
                error.value = taborError
                progress.value = false
            }
        })
    }

    data class PhoneLocationResult(
        val country: Int,
        val cityId: Long,
        val cityName: String,
        val phoneFormatData: PhoneFormatData,
    )
}
