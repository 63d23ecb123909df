/*
 * Draws the city step with no country or city chosen and no error, showing how an empty first list
 * and a two-entry second list look.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
internal fun RegistrationCityStepPreviewEmpty(
    step: RegistrationViewModel.Step
) {
    val countries1 = emptyList<String>()
    val countries2 = listOf<String>("aaa", "bbb")
    RegistrationCityStep(
        list1 = countries1,
        list2 = countries2,
        selectedCountry = "",
        selectedCity = "",
        error = null,
        onCountryChange = {},
        onCityChange = {},
        onNext = {}
    )
}
