/*
 * Applies a picked city suggestion: stops any running city search, records the city's name and id,
 * clears the suggestion list and details, recomputes the City flag and signals cityEvents.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update
import ru.dalmenix.structures.IdNameData

class RegistrationActivity2CitySelected(private val viewModel: RegistrationViewModel) : (IdNameData) -> Unit {
    override fun invoke(city: IdNameData) {
        viewModel.let {
            // Cancels the search job launched for the typed query; cityJob is null when no search
            // was started.
            it.cityJob?.cancel()
            it.cityName.update { city.name }
            it.selectCity(city.id)
            it.cities.update { emptyList() }
            it.cityDetails.update { null }
            // Uses city.id rather than the stored preference, so id 0 always yields false;
            // otherwise the confirmation flag only matters once the city request has loaded.
            it.fieldErrors[FieldName.City]?.update { _ -> city.id != 0 && (!it.cityRequest.loaded.value || it.cityConfirmed.value) }
            it.cityEvents.tryEmit(Unit)
        }
    }
}
