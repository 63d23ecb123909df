/*
 * Draws the sex step with male selected and the second flag false, ignoring gender changes.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable
import ru.dalmenix.structures.enums.Gender

@Composable
internal fun RegistrationSexStepPreview(
    step: RegistrationViewModel.Step
) {
    RegistrationSexStep(Gender.Male, false, onGenderChanged = {})
}
