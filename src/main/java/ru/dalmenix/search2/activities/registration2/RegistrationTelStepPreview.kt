/*
 * Draws the phone step with Russia chosen, the Empty phone error and a pending delayed next,
 * keeping the typed phone code in local state so input shows up.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
private fun RegistrationTelStepPreview(
    step: RegistrationViewModel.Step
) {
    // Kept with remember so the typed code survives recomposition; onPhoneCodeChanged writes into
    // it and the new value comes back as phoneCode.
    val countryCode: MutableState<String> = remember { mutableStateOf("") }
    RegistrationTelStep(
        countryCode = "RU",
        countryName = "Россия",
        phoneCode = countryCode.value,
        error = RegistrationViewModel.TelError.Empty,
        finished = false,
        nextDelayed = true,
        onPhoneCodeChanged = {
            countryCode.value = it
        },
        onAcceptPhoneCode = {}
    )
}
