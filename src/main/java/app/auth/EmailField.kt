/*
 * Renders the email entry of the login form as a floating-label text field. The current value
 * comes in and every edit goes straight to onValueChange, with no local state.
 */
package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.fields.elementModifier
import app.ui.fields.selection
import app.ui.fields.setup
import app.ui.textfield.FloatingTextFieldInputField
import mint.dating.R

/**
 * Поле ввода email.
 *
 */
class EmailField {

    companion object {
        @Composable
        fun content(
            value: String,
            bringIntoViewRequester: BringIntoViewRequester,
            onValueChange: (String) -> Unit,
            modifier: Modifier = Modifier
        ) {
            // The index 1 is passed to selection, setup and elementModifier alike, while the
            // password field uses 2 for all three. onValueChange reaches the field both through
            // setup and directly. Autocorrect is off and Next is the IME action. Input is capped
            // at 48 characters, and autofill may offer an email address, a phone number or a
            // username.
            FloatingTextFieldInputField(
                selection = selection(length = 1),
                textFieldSetup = setup(1, value, onValueChange),
                text = value,
                modifier = elementModifier(modifier.fillMaxWidth(), 1),
                label = stringResource(R.string.authorization_legacy_email_label),
                placeholder = stringResource(R.string.activity_authorization_2_email_placeholder),
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                maxLength = 48,
                autofillTypes = listOf(
                    AutofillType.EmailAddress,
                    AutofillType.PhoneNumber,
                    AutofillType.Username
                ),
                bringIntoViewRequester = bringIntoViewRequester,
                textStyle = fieldTextStyle(),
                hintStyle = fieldHintStyle(),
                onValueChange = onValueChange
            )
        }
    }
}
