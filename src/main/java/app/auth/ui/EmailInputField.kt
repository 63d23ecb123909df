/*
 * Builds the login field of the authorization form by handing a floating-label text field its
 * value, callbacks, styles and keyboard setup. Each keystroke goes straight to onValueChange, so
 * the caller holds the text. bringIntoViewRequester is passed through untouched. The keyboard
 * actions, IME handler, fieldFocus and fieldColors are all called with the same number 1. Changing
 * it in only one place would give these helpers differing values. Typed text is drawn at 20 sp,
 * which is larger than the 18 sp placeholder and the 14 sp label, and all three use weight W300.
 */
package app.auth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import fieldstyle.fieldColors
import fieldstyle.rememberFieldAppearance
import form.fieldFocus
import form.rememberFieldImeAction
import form.rememberFieldKeyboardActions
import mint.dating.R
import app.ui.textfield.FloatingLabelTextField

/**
 * Login input of the authorization form, shown as a floating-label text field.
 */
@Composable
fun EmailInputField(
    value: String,
    bringIntoViewRequester: BringIntoViewRequester,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both helpers take the same 1 as fieldFocus and fieldColors below. The IME handler also gets
    // the current value and onValueChange, so it works with the same text and callback as the
    // field.
    val keyboardActions = rememberFieldKeyboardActions(1)
    val onImeAction = rememberFieldImeAction(1, value, onValueChange)

    // An email keyboard is used, and autofill may offer a phone number, username or name. Input is
    // passed through onValueChange unfiltered. ImeAction.Next is handled by onImeAction from the
    // shared form helpers.
    FloatingLabelTextField(
        value = value,
        modifier = modifier
            .fillMaxWidth(1f)
            .fieldFocus(1),
        label = stringResource(R.string.activity_authorization_2_email_label),
        placeholder = stringResource(R.string.activity_authorization_2_email_placeholder),
        keyboardActions = keyboardActions,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        autofillTypes = listOf(
            AutofillType.PhoneNumber,
            AutofillType.Username,
            AutofillType.PersonFullName,
            AutofillType.PersonFirstName,
        ),
        bringIntoViewRequester = bringIntoViewRequester,
        appearance = rememberFieldAppearance(),
        colors = fieldColors(1),
        textStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W300,
            letterSpacing = 0.15.sp,
        ),
        labelStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W300,
            letterSpacing = 0.15.sp,
        ),
        placeholderStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.W300,
            letterSpacing = 0.15.sp,
        ),
        onImeAction = onImeAction,
        onValueChange = onValueChange,
    )
}
