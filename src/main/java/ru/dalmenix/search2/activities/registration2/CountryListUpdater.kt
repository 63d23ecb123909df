/*
 * Takes a country list and a detected country. It publishes the localized names of the list to the
 * view model and preselects a country only when none is chosen yet.
 */
package ru.dalmenix.search2.activities.registration2

import android.app.Application

import kotlinx.coroutines.flow.update

import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryDictionary

class CountryListUpdater(
    private val model: RegistrationViewModel,
    private val application: Application
) {
    fun update(pair: Pair<List<Country>, Country>) {
        val list = pair.first
        // An unknown detected country falls back to the first one in the list
        val default = pair.second.takeIf { it != Country.Unknown } ?: list.firstOrNull()

        // The enum list and the display strings built below stay index-aligned, since map keeps
        // order.
        model.rawCountryList = list
        model.countryList.update {
            // Every listed country needs an entry in countryToText, or the !! throws.
            list.map { country ->
                application.resources.getString(CountryDictionary.countryToText[country]!!)
            }
        }
        if (model.country.value.isEmpty() && default != null) {
            model.onCountryChange(application.resources.getString(CountryDictionary.countryToText[default]!!))
        }
    }
}
