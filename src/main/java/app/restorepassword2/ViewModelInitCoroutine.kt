/*
 * Keeps the country list and the selected country in the view model state in step with the
 * repository's country flow. For each emitted country it recomputes the auto-detected country and
 * keeps a country the user picked while it is still in the list. It then calls onCountryChanged
 * when a phone session, an email session or a confirmed code exists.
 */
package app.restorepassword2

import kotlinx.coroutines.flow.update
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.widgets.availableCountries

private suspend fun RestorePasswordViewModel2.collectCountries() {
    repository.countryProvider.countryFlow.collect { country ->
        var countries = availableCountries
        mutableState.update {
            val autoDetected = RestorePasswordViewModel2.resolveCountry(countries, country, it.autoDetectedCountry)
            // A country picked by the user is kept while it is still in the list.
            val selected = if (it.isCountrySelectedByUser && it.country in countries) {
                it.country
            } else null
            it.copy(
                countries = countries,
                country = selected ?: autoDetected,
                autoDetectedCountry = autoDetected,
            )
        }
        // The state is read after the update, so the check sees the values just written.
        val state = mutableState.value
        if (state.phoneSession != null || state.emailSession != null || state.confirmedCode != null) {
            onCountryChanged()
        }
    }
}
