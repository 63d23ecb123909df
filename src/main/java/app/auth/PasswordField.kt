/*
 * Renders the password entry with three display modes chosen from two flags: plain text when the
 * user toggles visibility, all but the last character masked shortly after one typed character,
 * and full masking otherwise. PasswordChangeHandler sets the short-lived flag and launches a
 * HidePasswordJob in the composition's coroutine scope to clear it. It stores that job in
 * jobState, so the next edit or JobDisposer can cancel it.
 */
package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.fields.elementModifier
import app.ui.fields.selection
import app.ui.fields.setup
import app.ui.textfield.FloatingTextFieldInputField
import kotlinx.coroutines.Job
import mint.dating.R

/**
 * Поле ввода пароля.
 *
 */
class PasswordField {

    companion object {
        /**
         * The password is masked until the trailing icon shows it; isVisibleState starts as false.
         */
        @Composable
        fun content(
            value: String,
            bringIntoViewRequester: BringIntoViewRequester,
            onDoneAction: () -> Unit,
            onValueChange: (String) -> Unit,
            modifier: Modifier = Modifier
        ) {
            val fieldSelection = selection(length = 2)
            val textFieldSetup = setup(2, value, onValueChange)
            val scope = rememberCoroutineScope()
            // Holds the latest reset job. The change handler cancels and replaces it, and
            // JobDisposer cancels it when the field leaves.
            val jobState = remember { mutableStateOf<Job?>(null) }
            // Cancels a pending reset job when the field leaves the composition
            DisposableEffect(Unit) { JobDisposer(jobState) }
            // True for a short time after a one-character input. While it is true and
            // isVisibleState is false, every character except the last one is masked.
            val lastCharVisibleState = remember { mutableStateOf(false) }
            val isVisibleState = remember { mutableStateOf(false) }
            val isVisible = isVisibleState.value
            val isLastCharVisible = lastCharVisibleState.value
            // Keyed on both flag values read above, so the transformation is rebuilt whenever
            // either flag flips. Visibility takes precedence over the last-character reveal.
            val visualTransformationState = remember(isVisible, isLastCharVisible) {
                derivedStateOf<VisualTransformation> {
                    if (isVisibleState.value) {
                        VisualTransformation.None
                    } else if (lastCharVisibleState.value) {
                        VisualTransformation { text ->
                            val masked = "\u2022".repeat((text.length - 1).coerceAtLeast(0)) + text.text.takeLast(1)
                            TransformedText(AnnotatedString(masked), OffsetMapping.Identity)
                        }
                    } else {
                        // PasswordVisualTransformation masks every character, which is also the
                        // first mode shown because both flags start false.
                        PasswordVisualTransformation()
                    }
                }
            }
            // Every IME action triggers the done action
            val onImeAction = remember<KeyboardActionScope.() -> Unit>(onDoneAction) { { onDoneAction() } }
            // Captures only the state object, so it needs no remember keys.
            val onToggleVisibility: () -> Unit = remember { { isVisibleState.value = !isVisibleState.value } }
            // Keyed on value, so after each accepted edit a new handler takes the updated text as
            // its baseline for the next length comparison.
            val onChange = remember(value, scope, onValueChange) {
                PasswordChangeHandler(value, scope, onValueChange, lastCharVisibleState, jobState)
            }
            // onChange is passed here instead of onValueChange, so edits go through the handler
            // first, while setup still receives the raw onValueChange.
            FloatingTextFieldInputField(
                selection = fieldSelection,
                textFieldSetup = textFieldSetup,
                text = value,
                modifier = elementModifier(modifier.fillMaxWidth(), 2),
                label = stringResource(R.string.activity_authorization_2_password_hint),
                placeholder = stringResource(R.string.activity_authorization_2_password_placeholder),
                trailingIcon = painterResource(
                    if (isVisibleState.value) {
                        R.drawable.ic_hide
                    } else {
                        R.drawable.ic_unhide
                    }
                ),
                onTrailingIconClick = onToggleVisibility,
                trailingIconWord = stringResource(if (isVisibleState.value) R.string.password_hide else R.string.show),
                visualTransformation = visualTransformationState.value,
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = onImeAction,
                    onGo = onImeAction,
                    onNext = onImeAction,
                    onPrevious = onImeAction,
                    onSearch = onImeAction,
                    onSend = onImeAction
                ),
                maxLength = 48,
                autofillTypes = listOf(AutofillType.Password),
                bringIntoViewRequester = bringIntoViewRequester,
                textStyle = fieldTextStyle(),
                hintStyle = fieldHintStyle(),
                onValueChange = onChange
            )
        }
    }
}
