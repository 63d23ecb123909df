/*
 * Draws the password step with empty email and password, no error and no delayed next, so the
 * untouched form can be checked; all callbacks are empty.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
internal fun RegistrationPassStepPreview(
    step: RegistrationViewModel.Step
) {
    RegistrationPassStep(
        email = "",
        password = "",
        error = null,
        nextDelayed = false,
        onEmailChanged = {},
        onPassChanged = {},
        onError = {},
        onNext = {},
        onDelayedNextCleared = {},
    )
}
