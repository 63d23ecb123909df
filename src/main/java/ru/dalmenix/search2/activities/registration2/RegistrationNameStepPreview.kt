/*
 * Draws the name step filled with a sample name, no error and no delayed move forward, with every
 * callback doing nothing.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
private fun RegistrationNameStepPreview(
    step: RegistrationViewModel.Step
) {
    RegistrationNameStep(
        name = "Александр",
        error = null,
        nextDelayed = false,
        onNameChanged = {},
        onNameErrorCleared = {},
        onAcceptName = {},
        onDelayedNextCleared = {}
    )
}
