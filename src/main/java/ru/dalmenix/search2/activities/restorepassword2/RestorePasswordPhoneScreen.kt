/*
 * Shows the phone-based password restore: a country field that opens a picker, a phone field with
 * the calling code in front, a birth year field, and their errors. PhoneInputContent wraps the
 * form in RestorePasswordScreen. While uiState.showCountryPicker is true, it also draws the
 * country sheet over the form. Data flows one way: every value and error is read from uiState, and
 * every edit, tap, Done press and sheet action becomes a RestorePasswordEvent2 for onEvent.
 * Submitting is enabled only when both the phone and the birth year are non-blank.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.location.ui.StyledButton
import mint.dating.R
import app.restorepassword2.RestorePasswordUiState
import app.restorepassword2.RestoreScreen
import ru.dalmenix.search2.activities.registration2.ErrorText
import ru.dalmenix.search2.activities.registration2.RegistrationTextField
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.repositories.RestorePasswordRepository
import ru.dalmenix.search2.widgets.CountryData
import ru.dalmenix.search2.widgets.CountryDictionary

/**
 * Stateless form. Every edit and Done press goes out through onEvent, and all errors are read
 * back from uiState.
 */
@Composable
internal fun RestorePasswordFormContent(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    val phoneHint = stringResource(R.string.restore_password_phone_number_hint)
    val birthYearHint = stringResource(R.string.restore_password_birth_year_hint)
    val countryLabel = stringResource(R.string.fragment_registration_2_location_country_label)
    // Captured here because the click lambda below is not composable and cannot read
    // CompositionLocals itself.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = Modifier.fillMaxWidth()) {
        // Read once, so the field highlights and the error texts below all use the same values in
        // this composition.
        val yearError = uiState.birthYearError
        val phoneError = uiState.phoneError

        // Unknown countries fall back to Russia
        val countryNameText = (CountryDictionary.countryToText[uiState.country] ?: CountryDictionary.countryToText[Country.Russia])
            ?.let { stringResource(it) }
            ?: ""
        // The field only shows the country; a tap opens the picker.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Read-only with an empty onValueChange, so typing cannot change it. If neither the
            // chosen country nor Russia has a resource, the text is empty.
            RegistrationTextField(
                modifier = Modifier.fillMaxWidth(),
                value = countryNameText,
                onValueChange = {},
                label = countryLabel,
                readOnly = true,
                dropDownIcon = true,
            )
            // Drawn after the field and sized to it with matchParentSize, so this transparent Box
            // takes every tap, the dropdown icon included. A tap opens the picker instead of
            // focusing the text field.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable {
                        // Focus is cleared and the keyboard hidden before the picker opens, so no
                        // field keeps them behind the sheet.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onEvent(RestorePasswordEvent2.CountryPickerClicked)
                    }
            )
        }

        Spacer(Modifier.height(16.dp))
        // The country's calling code stands before the number; Russia's is the fallback.
        val callingCode = CountryData.phoneFormats[uiState.country]?.code
            ?: CountryData.phoneFormats[Country.Russia]?.code
            ?: "7"
        // The red highlight turns on for a local phoneError or a server error. The message below
        // appears only for the local error, and the server text has its own line further down.
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentType = ContentType.PhoneNumber },
            value = uiState.phone,
            onValueChange = { text -> onEvent(RestorePasswordEvent2.PhoneChanged(text)) },
            hint = phoneHint,
            prefix = "+$callingCode",
            error = phoneError != null || uiState.phoneServerErrorText != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onEvent(RestorePasswordEvent2.SubmitClicked) }),
        )
        // AnimatedVisibility keeps its content during the exit animation, when phoneError is
        // already null. That is when the null branch is reached, and the text becomes empty while
        // it fades out.
        AnimatedVisibility(visible = phoneError != null) {
            ErrorText(
                Modifier.padding(start = 12.dp),
                when (phoneError) {
                    RestorePasswordRepository.PhoneError.Empty -> stringResource(R.string.restore_password_empty_phone_error)
                    RestorePasswordRepository.PhoneError.Invalid -> stringResource(R.string.restore_password_phone_validation_error)
                    null -> ""
                }
            )
        }

        Spacer(Modifier.height(16.dp))
        // Done here also sends SubmitClicked, the same as on the phone field. No characters are
        // filtered here: each edit goes out as typed.
        RegistrationTextField(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentType = ContentType.BirthDateYear },
            value = uiState.birthYear,
            onValueChange = { text -> onEvent(RestorePasswordEvent2.BirthYearChanged(text)) },
            hint = birthYearHint,
            error = yearError != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { onEvent(RestorePasswordEvent2.SubmitClicked) }),
        )
        // The same fixed message shows for any non-null yearError.
        AnimatedVisibility(visible = yearError != null) {
            ErrorText(Modifier.padding(start = 12.dp), stringResource(R.string.restore_password_empty_year_error))
        }
        // The server's error is separate from the field errors and can show while both fields are
        // valid.
        AnimatedVisibility(visible = uiState.phoneServerErrorText != null) {
            // orEmpty covers the exit animation, when the server text has already become null.
            ErrorText(Modifier.padding(start = 12.dp), uiState.phoneServerErrorText.orEmpty())
        }
    }
}

/**
 * Phone-mode restore screen. The picker is drawn in the same Box after the form so it sits on top
 * of it.
 */
@Composable
internal fun PhoneInputContent(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    // The Box lets the sheet below be drawn after the form, on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        RestorePasswordScreen(
            screen = RestoreScreen.Phone,
            enabled = uiState.phone.isNotBlank() && uiState.birthYear.isNotBlank(),
            loading = uiState.isLoading,
            onEvent = onEvent,
        ) {
            RestorePasswordFormContent(uiState, onEvent)
        }
        // Present only while the state asks for it.
        if (uiState.showCountryPicker) {
            // Picking a country only sends CountryChanged. The sheet stays until the state sets
            // showCountryPicker to false.
            CountryPickerSheet(
                title = stringResource(R.string.fragment_registration_2_location_country_label),
                skipLabel = stringResource(R.string.country_picker_auto_detect),
                countries = uiState.countries,
                onAutoDetect = { onEvent(RestorePasswordEvent2.CountryAutoDetectClicked) },
                onCountrySelected = { onEvent(RestorePasswordEvent2.CountryChanged(it)) },
                onDismiss = { onEvent(RestorePasswordEvent2.CountryPickerDismissed) },
            )
        }
    }
}

/**
 * The countries to restore in, and a button that goes back to the detected country.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CountryPickerSheet(
    title: String,
    skipLabel: String,
    countries: List<Country>,
    onAutoDetect: () -> Unit,
    onCountrySelected: (Country) -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismissRequest fires when the user swipes the sheet down or taps outside it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(text = title, modifier = Modifier.padding(vertical = 12.dp))
            // weight(1f, fill = false) lets the list take only the height it needs, yet shrink
            // when it is long. That keeps the auto-detect button below it on screen.
            LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                items(countries) { country ->
                    Text(
                        text = CountryDictionary.countryToText[country]?.let { stringResource(it) } ?: country.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onCountrySelected(country) }
                            .padding(vertical = 12.dp),
                    )
                }
            }
            StyledButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                text = skipLabel,
                size = ButtonSize.L,
                onClick = onAutoDetect,
            )
        }
    }
}
