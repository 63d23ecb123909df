/*
 * Handles typing in the city field: stores the text, drops the selected id, cancels any earlier
 * search and launches a new CityChangeCoroutine for queries of two or more characters.
 */
package ru.dalmenix.search2.activities.registration2

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RegistrationActivity2SearchQueryChanged(private val viewModel: RegistrationViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.run {
            // Measured against the previous name before it is overwritten. For example, "Mos" to
            // "Mosc" gives true, and "Mosc" to "Mos" gives false.
            val textAdded = query.length > cityName.value.length
            cityName.update { query }
            // сбрасываем id, т.к. изменился текст, возвращать к какому-то id при формировании запроса не нет смысла.
            selectCity(0)
            // Only one search job is kept, so the latest query replaces any job still running.
            cityJob?.cancel()
            // Queries of 0 or 1 characters clear the suggestions and set the City flag false
            // instead of searching.
            if (query.length < 2) {
                cities.update { emptyList() }
                fieldErrors[FieldName.City]?.update { false }
            } else {
                // The job is stored so a later query or a city pick can cancel it.
                cityJob = viewModelScope.launch(block = CityChangeCoroutine(this@run, query, textAdded))
            }
        }
    }
}
