/*
 * Picks the illustration for the current registration step and draws it without a content
 * description, so it is treated as decorative.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.dalmenix.search.R

@Composable
internal fun RegistrationStepImage(
    step: RegistrationViewModel.Step
) {
    // The when covers each of the six steps with no else branch, so a new Step value stops
    // compilation here until it is given an image.
    val image = when (step) {
        RegistrationViewModel.Step.Name -> R.drawable.reg_step_name
        RegistrationViewModel.Step.Sex -> R.drawable.reg_step_gender
        RegistrationViewModel.Step.Birth -> R.drawable.reg_step_birthday
        RegistrationViewModel.Step.City -> R.drawable.reg_step_geo
        RegistrationViewModel.Step.Pass -> R.drawable.reg_step_password
        RegistrationViewModel.Step.Tel -> R.drawable.reg_step_numbers
    }
    Image(
        painter = painterResource(image),
        contentDescription = null
    )
}
