/*
 * View model for the location filter. It takes a shared location repository, makes one city search
 * and one city-flow search from it, and exposes their results with the repository's country data.
 * The filter text drives the first search, and when the error state turns on, both searches are
 * requested again.
 */
package location.filter

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.links.ServiceDelegate

import connectivity.ConnectivityViewModel

import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.LocationRepository

class LocationFilterViewModel : ConnectivityViewModel() {
    private val repository by ServiceDelegate(LocationRepository::class.java)
    private val countryRepository = repository.CitySearch()
    private val cityRepository = repository.CityFlowSearch()
    val countryState = repository.countries
    /**
     * The default-country flow is collected as LiveData only while it has active observers, using
     * viewModelScope's context.
     */
    val filterState = repository.defaultCountryFlow.asLiveData(viewModelScope.coroutineContext)
    val countryFlow = countryRepository.cities
    val cityFlow = cityRepository.cityChannelAlias
    /**
     * The city search that feeds cityFlow: callers set its country and query, then request it.
     */
    val cityFilter: LocationRepository.CityFlowSearch
        get() = cityRepository
    /**
     * Country and query are set before requestCities, so the request uses the new values.
     */
    fun setFilter(country: Country, filter: String) {
        countryRepository.country = country
        countryRepository.query = filter
        countryRepository.requestCities()
    }
    /**
     * Only a change to error refetches; going back to false does nothing.
     */
    override fun onErrorStateChanged(isError: Boolean) {
        if (isError) {
            countryRepository.requestCities()
            cityRepository.requestCityFlow()
        }
    }
}
