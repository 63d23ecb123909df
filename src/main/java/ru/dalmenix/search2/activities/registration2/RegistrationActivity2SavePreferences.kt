/*
 * Persists the chosen country, city name and city id to shared preferences, then moves the screen
 * state to saved and done.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.core.content.edit
import kotlinx.coroutines.flow.update

class RegistrationActivity2SavePreferences(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.let {
            // A null country removes lastCountry instead of writing a placeholder; otherwise the
            // enum constant's name is stored.
            it.selectedCountry.value.let { country ->
                it.prefs.edit {
                    if (country == null) {
                        remove("lastCountry")
                    } else {
                        putString("lastCountry", country.name)
                    }
                }
            }
            it.cityName.value.let { city ->
                it.prefs.edit {
                    if (city == null) {
                        remove("lastCity")
                    } else {
                        putString("lastCity", city)
                    }
                }
            }
            // Copies the id kept under selectedCity; when no id is stored, 0 is written to
            // lastCityId.
            val cid = it.prefs.getInt("selectedCity", 0)
            it.prefs.edit {
                putInt("lastCityId", cid)
            }
            // The state flags change only after all three edit blocks have been applied.
            it.setSaved(true)
            // Resets currentField to City; isDone is then raised before isBusy is cleared.
            it.currentField.update { FieldName.City }
            it.isDone.update { true }
            it.isBusy.update { false }
        }
    }
}
