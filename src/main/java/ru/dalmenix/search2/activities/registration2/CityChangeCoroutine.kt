/*
 * Matches a typed city name against the cities loaded for the selected country and writes the
 * result into the registration view model's state. invoke loads the candidates, picks a match,
 * then updates the city field's validity, the city name, the suggestion list and the not-found
 * error in that order.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.data.enums.Country

class CityChangeCoroutine(
    private val viewModel: RegistrationViewModel,
    private val city: String,
    private val exactMatch: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val list = runCatching {
            val country = viewModel.countryState.value
            // This return leaves invoke itself, so an unknown country touches no state; a failed
            // load also yields a null list and changes nothing.
            if (country == Country.Unknown) return
            viewModel.locationRepository.loadCities(country!!, city)
        }.getOrNull()

        if (list != null) {
            val found = list.find { it.name.lowercase() == city.lowercase() }
                ?: if (exactMatch && list.size == 1) list[0] else null
            viewModel.fieldValidity[RegistrationViewModel.Field.City]?.update {
                found != null && (!viewModel.isCityLoading.value || viewModel.isCityError.value)
            }
            if (found != null) {
                viewModel.citySelectedEvent.tryEmit(Unit)
                viewModel.cityName.update { found.name }
            }

            viewModel.citiesList.update {
                if (found != null) {
                    viewModel.selectCity(found.id)
                    emptyList()
                } else {
                    list.distinctBy { it.id }
                }
            }
            // Not-found depends only on the loaded list being empty, not on whether a match was
            // picked.
            if (list.isEmpty()) {
                viewModel.cityNotFound.value = RegistrationViewModel.CityError.NotFound
            } else {
                viewModel.cityNotFound.value = null
            }
        }
    }
}
