/*
 * Draws the shared text field with a City label and the sample value Moscow, ignoring edits.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
private fun RegistrationTextFieldCityPreview() {
    RegistrationTextField(
        value = "Moscow",
        onValueChange = {},
        labelText = "City"
    )
}
