/*
 * Renders the name step of registration, where the caller owns the name and error state and this
 * screen only reports edits, Done presses and link taps back through callbacks. A validation error
 * is highlighted on the field and shown below it only when an error is present and enabled is
 * true. If the name starts out empty, the field is focused once after a delay. A tappable hint at
 * the bottom opens the agreement or the privacy policy, depending on which annotated span was
 * tapped.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.RegistrationSubtitle
import components.RegistrationTitle
import components.renderTextField
import html.rememberHtmlString
import kotlinx.coroutines.delay
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.NameError
import app.theme.LocalAppColors
/**
 * Registration screen name step.
 *
 * @param name entered user name.
 * @param passwordStrength name validation error, or null when the name is valid.
 * @param enabled whether the validation error is shown.
 * @param onChange callback invoked when user updates the name.
 * @param openPrivacyPolicy callback invoked when user opens the privacy policy rules.
 * @param openAgreement callback invoked when user opens the user agreement rules.
 * @param onDone callback invoked when user confirms the name step.
 */
@Composable
fun RegistrationNameStep(
    name: String,
    passwordStrength: NameError?,
    enabled: Boolean,
    onChange: (String) -> Unit,
    openPrivacyPolicy: () -> Unit,
    openAgreement: () -> Unit,
    onDone: () -> Unit
) {
    // Remembered so that the same requester stays attached to the text field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Focus the empty name field after a short delay.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the step enters composition, so the name is checked
        // only then. A step reopened with a name already filled in is not auto-focused, and later
        // edits do not restart the effect.
        if (name.isEmpty()) {
            // The wait is 1000 ms. If the step leaves composition during the wait, the coroutine
            // is cancelled and focus is never requested.
            delay(1_000)
            focusRequester.requestFocus()
        }
    }

    Column {
        RegistrationTitle(stringResource(R.string.activity_registration_2_main_title))
        RegistrationSubtitle(stringResource(R.string.fragment_registration_2_name))
        Spacer(modifier = Modifier.height(30.dp))
        renderTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = name,
            onValueChange = onChange,
            label = stringResource(R.string.fragment_registration_2_name_text_hint),
            isError = passwordStrength != null && enabled,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() })
        )
        // Uses the same condition as isError, so the red field and the message appear together.
        // When the error turns null, the inner let renders nothing, so the message vanishes during
        // the exit animation instead of fading out.
        AnimatedVisibility(visible = passwordStrength != null && enabled) {
            passwordStrength?.let { error ->
                NameErrorContent(error)
            }
        }
        // The weighted spacer takes all leftover column height, which pushes the hint to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        val registrationHint = rememberHtmlString(
            stringResource(R.string.fragment_registration_2_registration_hint),
            FontWeight.Bold
        )
        // The offset is the index of the tapped character, and only the first annotation covering
        // it is used. Taps on unannotated text do nothing.
        ClickableText(
            text = registrationHint,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalTextStyle.current.copy(
                color = LocalAppColors.current.secondaryText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            ),
            onClick = { offset ->
                registrationHint.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                    if (annotation.tag == "agreement") {
                        openAgreement()
                    } else {
                        // Any annotation tag other than "agreement" opens the privacy policy.
                        openPrivacyPolicy()
                    }
                }
            }
        )
    }
}
