package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import inputs.CountryPickerDialog
import inputs.CountrySelector
import inputs.PhoneInput
import inputs.TextInput
import mint.dating.R
import restore.RestoreMode
import app.restorepassword2.RestorePasswordUiState
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.countryCodes
import ru.dalmenix.search2.widgets.countryNames

/**
 * Stateless form. Every edit, focus change and Done press goes out through onEvent, and all errors
 * are read back from uiState.
 */
@Composable
internal fun RestorePasswordFormContent(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent) -> Unit,
) {
    val phoneHint = stringResource(R.string.restore_password_phone_number_hint)
    val birthYearHint = stringResource(R.string.restore_password_birth_year_hint)
    val countryLabel = stringResource(R.string.fragment_registration_2_location_country_label)
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = Modifier.fillMaxWidth()) {
        val yearError = uiState.birthYearError
        val phoneError = uiState.phoneError

        // Unknown countries fall back to Russia
        val countryNameText = (countryNames[uiState.country] ?: countryNames[Country.Russia])
            ?.let { stringResource(it) }
            ?: ""
        CountrySelector(
            label = countryLabel,
            currentCountry = countryNameText,
            openCountryPicker = {
                focusManager.clearFocus()
                keyboardController?.hide()
                onEvent(RestorePasswordEvent.ShowCountryPicker)
            },
            modifier = Modifier.fillMaxWidth(),
            0,
        )

        Spacer(Modifier.height(16.dp))
        // Falls back to Russia's code, then to the literal "RU", so serverText is never null even
        // if the map has no Russia entry.
        val countryCode = countryCodes[uiState.country]
            ?: countryCodes[Country.Russia]
            ?: "RU"
        PhoneInput(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentType = ContentType.PhoneNumber },
            serverText = countryCode,
            showError = phoneError != null,
            errorFromServer = uiState.phoneServerErrorText,
            onPhoneChange = { text -> onEvent(RestorePasswordEvent.PhoneChanged(text)) },
            country = "",
            hint = phoneHint,
            printHint = true,
            enabled = true,
            keyboardActions = KeyboardActions(onDone = { onEvent(RestorePasswordEvent.Submit) }),
            onFocusChange = { focused ->
                onEvent(RestorePasswordEvent.PhoneFocusChanged(focused))
            },
        )
        // The field highlight and this message use the same condition, so they appear and
        // disappear together.
        AnimatedVisibility(visible = phoneError != null) {
            PhoneErrorMessage(uiState)
        }

        Spacer(Modifier.height(16.dp))
        // The birth year takes a numeric keyboard, and its Done key submits exactly as the phone
        // field's Done does.
        TextInput(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentType = ContentType.BirthDateYear },
            text = uiState.birthYear,
            onTextChange = { text -> onEvent(RestorePasswordEvent.BirthYearChanged(text)) },
            hint = birthYearHint,
            contentDescription = birthYearHint,
            isError = yearError != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { onEvent(RestorePasswordEvent.Submit) }),
            autoFocus = false,
        )
        AnimatedVisibility(visible = yearError != null) {
            BirthYearErrorMessage()
        }
        // The restore error is separate from the field errors and can show while both fields are
        // valid.
        AnimatedVisibility(visible = uiState.restoreError != null) {
            RestoreErrorMessage(uiState)
        }
    }
}

/**
 * Phone-mode restore screen. The picker dialog is drawn in the same Box after the scaffold so it
 * sits on top of the form.
 */
@Composable
internal fun PhoneInputContent(
    uiState: RestorePasswordUiState,
    isCountrySelectedByUser: Boolean,
    onEvent: (RestorePasswordEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        RestorePasswordScaffold(
            RestoreMode.Phone,
            isCountrySelectedByUser,
            uiState.isLoading,
            onEvent,
        ) {
            RestorePasswordFormContent(uiState, onEvent)
        }
        // Present only while the state asks for it. The dialog reads the selection flag from
        // uiState, while the scaffold gets the isCountrySelectedByUser parameter.
        if (uiState.showCountryPicker) {
            CountryPickerDialog(
                title = stringResource(R.string.fragment_registration_2_location_country_label),
                skipLabel = stringResource(R.string.country_picker_auto_detect),
                countries = uiState.countries,
                selectedCountry = uiState.country,
                countryNotSelected = !uiState.isCountrySelectedByUser,
                onSelectInterested = {},
                onAutoDetect = { onEvent(RestorePasswordEvent.AutoDetectCountry) },
                onCountrySelected = { onEvent(RestorePasswordEvent.CountrySelected(it)) },
                onDismiss = { onEvent(RestorePasswordEvent.CountryDismissed) },
            )
        }
    }
}
