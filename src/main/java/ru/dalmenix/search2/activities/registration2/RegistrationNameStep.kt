/*
 * Renders the name step of registration: a title, a prompt, a name field, an animated error
 * message and a legal hint pinned to the bottom. The caller holds all state, so the field shows
 * the name it is given and sends each edit back through onChange. The only object kept across
 * recompositions is the focus requester, which is attached to the field and used once on first
 * composition. Taps on the bottom hint are mapped to the agreement or privacy callback through
 * annotations on the text. The previews render the step inside RegistrationFrame, once filled in
 * and once empty with its error showing in night mode.
 */
package ru.dalmenix.search2.activities.registration2

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.NameError
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml

/**
 * An error appears only when nameError is non-null and showErrors is true, so the caller can
 * validate on every edit but decide when to reveal the result.
 */
@Composable
internal fun RegistrationNameStep(
    name: String,
    nameError: NameError?,
    showErrors: Boolean,
    onChange: (String) -> Unit,
    openPrivacyPolicy: () -> Unit,
    openAgreement: () -> Unit,
    onDone: () -> Unit
) {
    // The requester must be attached to the field through the focusRequester modifier before
    // requestFocus runs, or the request has no target.
    val requester = remember { FocusRequester() }
    // Focus the name field after a short delay when it starts out empty
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once, so this reads name as it was on first composition. If
        // the step leaves composition during the 1000 ms wait, the coroutine is cancelled and
        // focus is never requested.
        if (name.isEmpty()) {
            delay(1000)
            requester.requestFocus()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleText(stringResource(R.string.activity_registration_2_main_title))
        SubTitleText(stringResource(R.string.fragment_registration_2_name))
        Spacer(modifier = Modifier.height(30.dp))
        // The keyboard's Done key calls onDone directly without checking nameError, so any check
        // before moving on is up to the caller.
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester),
            value = name,
            onValueChange = onChange,
            hint = stringResource(R.string.fragment_registration_2_name_text_hint),
            error = nameError != null && showErrors,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { onDone() }
            )
        )

        // This uses the same condition as the field's error flag, so the red field and its message
        // always appear together.
        AnimatedVisibility(visible = nameError != null && showErrors) {
            ErrorText(
                modifier = Modifier
                    .padding(start = 12.dp),
                text = when (nameError) {
                    // During the exit animation the content still recomposes after nameError turns
                    // null, so this branch fades out an empty message instead of failing.
                    null -> ""
                    // An empty name reuses the subtitle prompt string as its error text.
                    NameError.Empty -> stringResource(R.string.fragment_registration_2_name)
                    NameError.Short -> stringResource(R.string.fragment_registration_2_name_short)
                    NameError.Long -> stringResource(R.string.fragment_registration_2_name_long)
                    NameError.Numbers -> stringResource(R.string.onlyNumbersUserNameError)
                    NameError.SpecialCharacters -> stringResource(R.string.specialCharacterUserNameError)
                    NameError.TwoWords -> stringResource(R.string.forbiddenUserNameManyWords)
                    NameError.LatinAndCyr -> stringResource(R.string.forbiddenLanguageUserNameError)
                    NameError.Forbidden -> stringResource(R.string.forbiddenUserNameError)
                }
            )
        }
        // The weighted spacer takes all leftover height in the Column and pushes the hint to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        val text = getAnnotatedStringFromHtml(
            stringResource(R.string.fragment_registration_2_registration_hint),
            fontWeight = FontWeight.W500
        )
        // onClick receives the character offset of the tap. Only an annotation that covers that
        // offset is used.
        ClickableText(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            style = LocalTextStyle.current
                .copy(
                    color = MainTheme.colors.secondaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                ),
            onClick = { offset ->
                // Links in the hint are marked with a URL annotation naming the document to open
                text.getStringAnnotations(
                    tag = "TAG_URL",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // For example, a tap inside a span tagged with "privacy" opens the privacy
                    // policy. Other values, and taps outside any tagged span, do nothing.
                    if (it.item == "agreement") openAgreement()
                    else if (it.item == "privacy") openPrivacyPolicy()
                }
            })
    }
}

/**
 * Shows the filled-in state with no error.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewNameStep() {
    RegistrationFrame(RegistrationViewModel.Step.Name) {
        RegistrationNameStep(
            name = "Alex",
            nameError = null,
            showErrors = false,
            onChange = {},
            openPrivacyPolicy = {},
            openAgreement = {},
            onDone = {}
        )
    }
}

/**
 * Night-mode preview of the empty state with the Empty error made visible.
 */
@Preview(
    device = "id:pixel_8a",
    showBackground = true,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun PreviewNameStepEmpty() {
    RegistrationFrame(RegistrationViewModel.Step.Name) {
        RegistrationNameStep(
            name = "",
            nameError = NameError.Empty,
            showErrors = true,
            onChange = {},
            openPrivacyPolicy = {},
            openAgreement = {},
            onDone = {}
        )
    }
}
