/*
 * Renders the password step of registration as a stateless composable: the caller holds both field
 * values and the validation error, and gets edits, focus losses and the Done action back through
 * callbacks. A one-shot effect focuses the first field after a delay, but only if that field
 * starts empty. Each field keeps its own remembered focus flag, so a focus-lost callback fires
 * only when a field goes from focused to unfocused. Errors appear only while showErrors is true.
 * Any error marks the first field, only NotEquals marks the second, and one message under both
 * fields names the error.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.dalmenix.search.R

@Composable
fun RegistrationPassStep(
    password: String,
    repeatPassword: String,
    passwordError: RegistrationViewModel.PasswordError?,
    showErrors: Boolean = false,
    onPasswordChange: (String) -> Unit,
    onRepeatPasswordChange: (String) -> Unit,
    onPasswordFocusLost: () -> Unit = {},
    onRepeatPasswordFocusLost: () -> Unit = {},
    onDone: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the step enters composition. It reads the password
    // value from that moment, so later edits never re-run it, and a prefilled password skips the
    // auto-focus entirely.
    LaunchedEffect(key1 = Unit) {
        // Focus the empty password field once the screen has settled
        if (password.isEmpty()) {
            delay(1000)
            focusRequester.requestFocus()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubTitleText(text = stringResource(R.string.fragment_registration_2_create_password_title))
        Spacer(modifier = Modifier.height(30.dp))
        val focusManager = LocalFocusManager.current
        // These flags hold each field's last known focus. onFocusChanged also reports the initial
        // unfocused state, and without the flags that first report would look like a focus loss.
        val passwordFocused = remember { mutableStateOf(false) }
        val repeatPasswordFocused = remember { mutableStateOf(false) }
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Trace: the flag is true and the new state is unfocused, so the loss callback
                    // runs and the flag becomes false. At first attach the flag is false and the
                    // state is unfocused, so nothing fires.
                    if (passwordFocused.value && !it.isFocused) {
                        onPasswordFocusLost()
                    }
                    passwordFocused.value = it.isFocused
                }
                .focusRequester(focusRequester)
                .semantics { contentType = ContentType.NewPassword },
            value = password,
            onValueChange = onPasswordChange,
            hint = stringResource(R.string.fragment_registration_2_password_hint),
            error = showErrors && passwordError != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            })
        )
        Spacer(modifier = Modifier.height(24.dp))
        // This field has no FocusRequester of its own. The user reaches it from the first field
        // through the Next action's moveFocus, and its Done action submits through onDone.
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    if (repeatPasswordFocused.value && !it.isFocused) {
                        onRepeatPasswordFocusLost()
                    }
                    repeatPasswordFocused.value = it.isFocused
                },
            value = repeatPassword,
            onValueChange = onRepeatPasswordChange,
            hint = stringResource(R.string.fragment_registration_2_repeat_password_hint),
            error = showErrors && passwordError == RegistrationViewModel.PasswordError.NotEquals,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onDone()
            })
        )
        // AnimatedVisibility keeps drawing its content while the exit animation runs. When the
        // error clears, the when below still needs an answer for null during that fade-out.
        AnimatedVisibility(visible = showErrors && passwordError != null) {
            ErrorText(
                modifier = Modifier.padding(start = 12.dp),
                text = when (passwordError) {
                    // Gives an empty message for null, so the text blanks out while the message
                    // animates away.
                    null -> ""
                    RegistrationViewModel.PasswordError.Empty -> stringResource(R.string.fragment_registration_2_password_error_empty)
                    RegistrationViewModel.PasswordError.Short -> stringResource(R.string.fragment_registration_2_password_short)
                    RegistrationViewModel.PasswordError.Long -> stringResource(R.string.fragment_registration_2_password_long)
                    RegistrationViewModel.PasswordError.NoLatin -> stringResource(R.string.fragment_registration_2_password_no_latin)
                    RegistrationViewModel.PasswordError.Weak -> stringResource(R.string.fragment_registration_2_password_weak)
                    // NotEquals is the only case that also marks the repeat field, and that
                    // field's error flag checks for this exact value.
                    RegistrationViewModel.PasswordError.NotEquals -> stringResource(R.string.settings_user_password_passwords_are_not_equal_eeror)
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The preview passes empty fields and a null error and leaves showErrors at its default of false,
 * so no field is marked and no message shows.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationPassStep() {
    // Wraps the step in RegistrationFrame with Step.Pass, so the preview shows it inside that
    // frame rather than on its own.
    RegistrationFrame(
        step = RegistrationViewModel.Step.Pass
    ) {
        RegistrationPassStep(
            password = "",
            repeatPassword = "",
            passwordError = null,
            onPasswordChange = {},
            onRepeatPasswordChange = {},
            onDone = {}
        )
    }
}
