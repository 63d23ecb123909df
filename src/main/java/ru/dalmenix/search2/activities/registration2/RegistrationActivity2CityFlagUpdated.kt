/*
 * Stores the city-confirmation flag and recomputes the City entry of fieldErrors from it, the
 * stored city id and the city request's load state.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update

class RegistrationActivity2CityFlagUpdated(private val viewModel: RegistrationViewModel) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        viewModel.let {
            it.cityConfirmed.update { flag }
            // True only when prefs hold a non-zero selectedCity and either the city request has
            // not loaded or flag is true. For example, id 5 with the request loaded and flag false
            // gives false. A missing key counts as 0.
            it.fieldErrors[FieldName.City]?.update { _ -> it.prefs.getInt("selectedCity", 0) != 0 && (!it.cityRequest.loaded.value || flag) }
        }
    }
}
