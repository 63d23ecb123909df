/*
 * Draws the shared text field with a +7 leading prefix before sample digits, ignoring edits.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.runtime.Composable

@Composable
private fun RegistrationTextFieldPhonePreview() {
    RegistrationTextField(
        value = "1234",
        onValueChange = {},
        leadingText = "+7"
    )
}
