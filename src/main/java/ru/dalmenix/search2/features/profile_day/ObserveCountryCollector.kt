/*
 * Sends a country to the view model as CountryLoaded, with Country.Unknown standing in for null.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.enums.Country

class ObserveCountryCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun Country?.emit() {
        model.makeChange(VelsaVikViewModel.Event.CountryLoaded(this ?: Country.Unknown))
    }
}
