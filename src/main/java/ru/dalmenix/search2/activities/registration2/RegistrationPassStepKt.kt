package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import components.RegistrationSubtitle
import components.renderTextField
import kotlinx.coroutines.delay
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.PasswordStrength

/**
 * Registration screen password step.
 *
 * @param password entered password.
 * @param repeatPassword entered password repeat.
 * @param passwordStrength password validation error, or null when the password is valid.
 * @param enabled whether the validation errors are shown.
 * @param onPasswordChange callback invoked when user updates entered password.
 * @param onRepeatPasswordChange callback invoked when user updates password repeat.
 * @param openPrivacyPolicy callback invoked when the password field gains focus.
 * @param openAgreement callback invoked when the password repeat field gains focus.
 * @param onDone callback invoked when user confirms the password step.
 */
@Composable
fun RegistrationPassStep(
    password: String,
    repeatPassword: String,
    passwordStrength: PasswordStrength?,
    enabled: Boolean,
    onPasswordChange: (String) -> Unit,
    onRepeatPasswordChange: (String) -> Unit,
    openPrivacyPolicy: (() -> Unit)?,
    openAgreement: (() -> Unit)?,
    onDone: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions; it is attached only to the first
    // password field.
    val focusRequester = remember { FocusRequester() }

    // Focus the empty password field after a short delay.
    LaunchedEffect(Unit) {
        // Runs once on entering composition and checks only the initial password, so an already
        // filled step is not refocused.
        if (password.isEmpty()) {
            delay(1_000)
            focusRequester.requestFocus()
        }
    }

    Column {
        RegistrationSubtitle(stringResource(R.string.fragment_registration_2_create_password_title))
        Spacer(modifier = Modifier.height(30.dp))
        val focusManager = LocalFocusManager.current
        // Every time this field gains focus, openPrivacyPolicy is invoked, including the delayed
        // focus request above. When it is null, nothing happens. The Next action moves focus down
        // to the repeat field.
        renderTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) openPrivacyPolicy?.invoke() }
                .focusRequester(focusRequester)
                .semantics(mergeDescendants = false) { password() },
            value = password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.fragment_registration_2_password_hint),
            isError = enabled && passwordStrength != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The repeat field is flagged only for NotEquals, and any other error flags the first
        // field only. Gaining focus invokes openAgreement when it is non-null.
        renderTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) openAgreement?.invoke() },
            value = repeatPassword,
            onValueChange = onRepeatPasswordChange,
            label = stringResource(R.string.fragment_registration_2_repeat_password_hint),
            isError = enabled && passwordStrength == PasswordStrength.NotEquals,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() })
        )
        // Shown whenever the first field is flagged. The let covers the exit animation, when the
        // error may already be null.
        AnimatedVisibility(visible = enabled && passwordStrength != null) {
            passwordStrength?.let { strength ->
                PasswordErrorContent(passwordStrength = strength)
            }
        }
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
