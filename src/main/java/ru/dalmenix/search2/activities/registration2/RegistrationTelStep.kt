/*
 * Builds the phone step of registration: a masked phone input, an error line, a hint, and at the
 * bottom the dialing code and country name with an optional edit button. The caller holds the raw
 * digits. TelTextField only shows them through the country's mask and passes each accepted edit
 * back through onTelChange. The dialing code comes from the region code through libphonenumber.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.delay
import app.compose2.WordIconButton
import mint.dating.R

@Composable
fun RegistrationTelStep(
    code: String,
    countryName: String?,
    tel: String,
    error: RegistrationViewModel.TelError?,
    showError: Boolean,
    canChangeCountry: Boolean,
    onTelChange: (String) -> Unit,
    onCountryChange: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }

    // Focus the phone field when it is still empty
    LaunchedEffect(Unit) {
        if (tel.isEmpty()) {
            // Keyed on Unit, the effect runs once when the step enters composition and reads tel
            // only then, so a field that is emptied later is not refocused.
            delay(1000L)
            focusRequester.requestFocus()
        }
    }

    val phoneNumberUtil = remember { PhoneNumberUtil.getInstance() }
    // Turns a region code into its dialing code, e.g. "RU" into 7, and is recomputed only when
    // code changes; libphonenumber returns 0 for a region it does not know, which shows as "+0".
    val countryCode = remember(code) { phoneNumberUtil.getCountryCodeForRegion(code) }

    Column {
        SubTitleText(stringResource(R.string.activity_authorization_2_email_placeholder))
        Spacer(modifier = Modifier.height(30.dp))
        // The field is marked as an error under the same condition that shows the error text below
        // it.
        TelTextField(
            Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            code,
            showError && error != null,
            tel,
            onTelChange,
        )
        AnimatedVisibility(visible = showError && error != null) {
            TelErrorText(error)
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.fragment_registration_2_phone_free_hint),
            lineHeight = 18.sp,
        )
        // The weighted spacer takes whatever height the column has left, which pushes the country
        // row to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // E.g. dialing code 7 with a country name gives "+7 • " followed by the name; without
            // a name only "+7" is shown.
            Text(text = if (countryName != null) "+$countryCode • $countryName" else "+$countryCode")
            AnimatedVisibility(visible = canChangeCountry) {
                WordIconButton(rememberVectorPainter(Icons.Default.Edit), stringResource(R.string.chat_menu_edit), LocalContentColor.current, onCountryChange)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The phone digits under the country's mask, e.g. "+7 (___) ___ - __ - __" for RU. Only digits
 * are taken, and no more than the mask has slots for.
 */
@Composable
private fun TelTextField(
    modifier: Modifier,
    countryIso: String,
    isError: Boolean,
    tel: String,
    onTelChange: (String) -> Unit,
) {
    val mask = remember(countryIso) { PhoneMaskProvider.maskFor(countryIso) }
    // Each underscore is one digit slot; the RU mask above has 10.
    val slots = remember(mask) { mask.count { it == '_' } }
    RegistrationTextField(
        modifier = modifier,
        value = tel,
        onValueChange = onTelChange,
        error = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        visualTransformation = FullMaskVisualTransformation(mask),
        validator = { text -> text.all { it.isDigit() } && text.length <= slots },
    )
}

@Composable
private fun TelErrorText(error: RegistrationViewModel.TelError?) {
    ErrorText(
        Modifier.padding(start = 12.dp),
        when (error) {
            RegistrationViewModel.TelError.Empty -> stringResource(R.string.fragment_registration_2_phone_error_empty)
            RegistrationViewModel.TelError.Exists -> stringResource(R.string.fragment_registration_2_phone_error_used)
            null -> ""
        }
    )
}
