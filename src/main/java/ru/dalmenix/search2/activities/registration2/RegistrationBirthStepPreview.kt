/*
 * Draws the birth step once with fixed sample input, an empty day beside a filled month and year,
 * so the Empty age error appears alongside.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
private fun RegistrationBirthStepPreview(
    step: RegistrationViewModel.Step
) {
    RegistrationBirthStep(
        name = "Александр",
        gender = 22,
        day = "",
        month = "03",
        year = "2001",
        error = RegistrationViewModel.AgeError.Empty,
        showNameOrGender = false,
        onDayChanged = {},
        onMonthChanged = {},
        onYearChanged = {},
        onNext = {}
    )
}
