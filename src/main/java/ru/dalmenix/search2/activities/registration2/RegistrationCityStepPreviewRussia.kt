/*
 * Draws the city step with the same lists as the empty city preview but with a country and city
 * already selected, showing the filled state without any error.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
internal fun RegistrationCityStepPreviewRussia(
    step: RegistrationViewModel.Step
) {
    val countries1 = emptyList<String>()
    val countries2 = listOf<String>("aaa", "bbb")
    RegistrationCityStep(
        list1 = countries1,
        list2 = countries2,
        selectedCountry = "Russia",
        selectedCity = "Moscow",
        error = null,
        onCountryChange = {},
        onCityChange = {},
        onNext = {}
    )
}
