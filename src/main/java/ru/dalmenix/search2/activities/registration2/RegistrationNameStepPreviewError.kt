/*
 * Draws the name step in its error state: an empty name, the Empty name error and a pending
 * delayed next, with callbacks that do nothing.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
private fun RegistrationNameStepPreviewError(
    step: RegistrationViewModel.Step
) {
    RegistrationNameStep(
        name = "",
        error = RegistrationViewModel.NameError.Empty,
        nextDelayed = true,
        onNameChanged = {},
        onNameErrorCleared = {},
        onAcceptName = {},
        onDelayedNextCleared = {}
    )
}
