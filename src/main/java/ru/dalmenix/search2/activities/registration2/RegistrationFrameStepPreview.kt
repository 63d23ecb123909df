package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

// Placeholder content: draws nothing for any step
@Composable
private fun RegistrationFrameStepPreview(
    step: RegistrationViewModel.Step
) {
}
