/*
 * Builds the email step of password restore. It shows a labelled email field with an animated
 * error line under it, wrapped in the shared restore screen. Typing sends EmailChanged, and the
 * keyboard's Done action sends SubmitClicked. The shared screen is enabled only when the email is
 * not blank. The error line shows a local validation message when emailError is set and otherwise
 * the server's text.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import ru.dalmenix.search2.activities.registration2.RegistrationTextField
import mint.dating.R
import app.restorepassword2.RestorePasswordUiState
import app.restorepassword2.RestoreScreen
import ru.dalmenix.search2.repositories.RestorePasswordRepository

@Composable
private fun EmailInput(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val label = stringResource(R.string.restore_password_by_email_hint)
        // Only a validation error marks the field as an error. Server error text appears below the
        // field but does not mark it.
        val isError = uiState.emailError != null
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentType = ContentType.EmailAddress },
            value = uiState.email,
            onValueChange = { onEvent(RestorePasswordEvent2.EmailChanged(it)) },
            label = label,
            hint = "E-mail",
            error = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                onEvent(RestorePasswordEvent2.SubmitClicked)
            }),
        )
        // Validation errors take precedence over the server's error text
        val errorText = when (uiState.emailError) {
            // With no validation error and no server text the result is "", which hides the error
            // line.
            null -> uiState.emailServerErrorText ?: ""
            // Empty gets its own message. Every other EmailError value falls through to the
            // general validation message in the else branch.
            RestorePasswordRepository.EmailError.Empty -> {
                stringResource(R.string.restore_password_empty_email_error)
            }
            else -> {
                stringResource(R.string.restore_password_email_validation_error)
            }
        }
        // isNotBlank also hides server text made only of whitespace.
        AnimatedVisibility(visible = errorText.isNotBlank()) {
            Text(
                text = errorText,
            )
        }
    }
}

/**
 * enabled depends only on blank text: "" or "  " disables the screen, and any other character
 * enables it, whether or not the address is valid.
 */
@Composable
internal fun EmailRestoreContent(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    // This content always shows the Email step; the loading state is passed straight through.
    RestorePasswordScreen(
        screen = RestoreScreen.Email,
        enabled = uiState.email.isNotBlank(),
        loading = uiState.isLoading,
        onEvent = onEvent,
        content = {
            EmailInput(uiState, onEvent)
        },
    )
}
