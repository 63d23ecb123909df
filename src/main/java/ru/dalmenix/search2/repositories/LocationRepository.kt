/*
 * Looks up locations through a CoreTaborClient: the default country detected by IP, the country
 * list, and cities matching a query in a country. City lookups come as a suspend call, a callback
 * call, or one of two inner search holders. For a holder, callers set the country and query, then
 * request, and the results land in LiveData or a replaying SharedFlow. At construction, the
 * country list from CountryData is copied into both a LiveData and a StateFlow.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.CitiesCommand
import ru.dalmenix.search2.client.commands.IpToCountryCommand
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData
import links.requestSuspend

class LocationRepository(private val client: CoreTaborClient) {
    // Country detected by IP; Russia until the request completes
    val defaultCountryFlow: StateFlow<Country> = flow {
        val command = IpToCountryCommand()
        // A failed request is only printed, and the command's country is still emitted afterwards,
        // whatever the failed command holds.
        try {
            client.requestSuspend(this@LocationRepository, command)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The flow emits once; with SharingStarted.Lazily in MainScope the request starts when the
        // first collector arrives and the state is then kept.
        emit(command.country)
    }.stateIn(
        MainScope(),
        SharingStarted.Lazily,
        Country.Russia
    )
    val countries = MutableLiveData<List<Country>>()
    val countriesState = MutableStateFlow<List<Country>>(emptyList())

    /**
     * LiveData.setValue must run on the main thread, so this repository has to be constructed
     * there.
     */
    init {
        CountryData.countries.also {
            countries.value = it
            countriesState.value = it
        }
    }

    suspend fun loadCities(country: Country, query: String): List<IdNameData> {
        val command = CitiesCommand(country, query)
        val result = client.requestSuspend(this, command)
        return result.cities.toList()
    }

    /**
     * Looks up the id of the city called [cityName] in [country]: the found city whose name
     * equals it, case aside; 0 when none does.
     */
    fun fetchCityId(country: Country, cityName: String, callback: FetchCityCallback) {
        val command = CitiesCommand(country, cityName)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // Names are trimmed and compared ignoring case, so a found " Moscow" matches
                // "moscow "; with duplicates the first match wins.
                val city = command.cities.firstOrNull { it.name.trim().equals(cityName.trim(), ignoreCase = true) }
                callback.onSuccess(city?.id ?: 0)
            }

            override fun onFailure(error: TaborError) {
                callback.onFailure(error)
            }
        })
    }

    interface FetchCityCallback {
        fun onSuccess(cityId: Int)
        fun onFailure(error: TaborError)
    }

    /**
     * Unlike CityFlowSearch, each successful response is written as it arrives, with no check
     * against the current country and query.
     */
    inner class CitySearch {
        var country: Country = Country.Unknown
        var query: String = ""
        val cities = MutableLiveData<List<IdNameData>>()

        fun requestCities() {
            // An unknown country or an empty query clears the list without a request; a query of
            // spaces is not empty and is still sent.
            if (country == Country.Unknown || query.isEmpty()) {
                cities.value = emptyList()
                return
            }
            val command = CitiesCommand(country, query)
            client.request(this, command, object : CoreTaborClient.DefaultCallback(){
                override fun onSuccess() {
                    cities.value = command.cities.toList()
                }
            })
        }
    }
    inner class CityFlowSearch {
        var country: Country = Country.Unknown
        var query: String = ""
        /**
         * Replay of one gives late collectors the latest list; the extra buffer slot lets tryEmit
         * store a list without suspending.
         */
        private val cityChannel = MutableSharedFlow<List<IdNameData>>(replay=1, extraBufferCapacity=1)
        val cityChannelAlias: SharedFlow<List<IdNameData>> = cityChannel


        fun requestCityFlow() {
            // Country and query are captured so the callback can compare them with the current
            // values: a reply for "Mos" that arrives after the query became "Mosc" is discarded.
            val targetCountry = country
            val targetQuery = query
            if (targetCountry == Country.Unknown || targetQuery.isEmpty()) {
                cityChannel.tryEmit(emptyList())
                return
            }
            val command = CitiesCommand(targetCountry, targetQuery)
            client.request(this, command, object : CoreTaborClient.DefaultCallback(){
                override fun onSuccess() {
                    // Results of an outdated search are dropped
                    if (country == targetCountry && targetQuery == query) {
                        cityChannel.tryEmit(command.cities.toList())
                    }
                }
            })
        }
    }
}
