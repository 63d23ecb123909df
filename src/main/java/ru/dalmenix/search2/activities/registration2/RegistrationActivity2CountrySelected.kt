/*
 * Turns a country pick into one selectCountry call on the view model, with no other state touched
 * here.
 */
package ru.dalmenix.search2.activities.registration2

import ru.dalmenix.search2.data.enums.Country

class RegistrationActivity2CountrySelected(private val viewModel: RegistrationViewModel) : (Country) -> Unit {
    override fun invoke(country: Country) {
        viewModel.selectCountry(country)
    }
}
