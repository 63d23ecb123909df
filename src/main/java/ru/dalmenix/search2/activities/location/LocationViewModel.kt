/*
 * Exposes to the UI, as LiveData, the country list, the default country and a filtered city list,
 * all taken from the location repository. One city-search object keeps the current country and
 * query. setCityFilter updates both and then requests cities. A connectivity listener repeats that
 * request whenever the connection returns. The listener is registered in init and removed in
 * onCleared.
 */
package ru.dalmenix.search2.activities.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.LocationRepository

class LocationViewModel : ViewModel() {
    private val connectivityService by ServiceDelegate(ConnectivityService::class.java)
    private val repository by ServiceDelegate(LocationRepository::class.java)
    /**
     * The same search object lives as long as the ViewModel, so a reconnect re-runs whatever
     * country and query were set last.
     */
    private val filter = repository.CitySearch()
    val countriesLive: LiveData<List<Country>> = repository.countries
    /**
     * Collection runs in viewModelScope's context, so it stops when the ViewModel is cleared.
     */
    val defaultCountryLive: LiveData<Country> = repository.defaultCountryFlow.asLiveData(viewModelScope.coroutineContext)
    val citiesLive: LiveData<List<IdNameData>> = filter.cities

    private val connectivityServiceListener = ConnectivityService.OnStateChangeListener { isConnected ->
        if (isConnected) {
            filter.requestCities()
        }
    }

    init {
        connectivityService.registerListener(connectivityServiceListener)
    }

    fun setCityFilter(country: Country, filter: String) {
        // The parameter named filter shadows the property, hence this.filter. Both fields are set
        // before requestCities so the request sees the new values together.
        this.filter.country = country
        this.filter.query = filter
        this.filter.requestCities()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init, so the service stops calling back into a cleared
        // ViewModel.
        connectivityService.unregisterListener(connectivityServiceListener)
    }
}
