/*
 * Composes the location step of registration from values the caller owns: a title, a country
 * dropdown, a city text field with an error line, an optional consent checkbox and a city
 * suggestion list. Every edit leaves through a callback. The only state kept here is whether the
 * city field has focus, which together with a non-empty cityList decides whether suggestions show.
 * The suggestion box is the second child of the outer Box, so it is drawn on top of the first 140
 * dp of the form. ConsentCheckbox turns taps on its HTML label into the agreement or privacy
 * callbacks.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import checkbox.AppCheckbox
import app.country.picker.CountryDropdownField
import html.rememberHtmlText
import mint.dating.R
import registration.RegistrationTitle
import registration.renderTextField
import ru.dalmenix.search2.data.enums.Country
import app.theme.LocalAppColors
/**
 * Checkbox with a linked label. The box itself reports its new value through onToggle, and a tap
 * on the label either opens a link or toggles as well.
 */
@Composable
internal fun ConsentCheckbox(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    onLeft: () -> Unit,
    onRight: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Taps on the label are matched in onClick against this text's string annotations.
    val label = rememberHtmlText(stringResource(R.string.fragment_registration_2_consent_checkbox))
    Row(modifier = modifier.fillMaxWidth()) {
        AppCheckbox(
            checked = checked,
            modifier = Modifier.width(24.dp).height(24.dp),
            onCheckedChange = onToggle,
        )
        ClickableText(
            text = label,
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            style = LocalTextStyle.current.copy(
                color = LocalAppColors.current.text,
                fontSize = 14.sp,
                lineHeight = 16.sp,
            ),
            onClick = { offset ->
                // Первая ссылка в тексте ведёт к соглашению, вторая — к политике;
                // тап мимо ссылок переключает чекбокс.
                val links = label.getStringAnnotations(0, label.length)
                when (links.indexOfFirst { offset >= it.start && offset < it.end }) {
                    // Example: with annotations at 10..19 and 30..39, offset 35 matches index 1
                    // and calls onRight, while offset 5 matches nothing (-1) and toggles; a tap
                    // inside a third annotation also toggles.
                    0 -> onLeft()
                    1 -> onRight()
                    else -> onToggle(!checked)
                }
            },
        )
    }
}

@Composable
internal fun LocationFields(
    countries: List<Country>,
    cityList: List<String>,
    country: Country,
    city: String,
    cityError: RegistrationViewModel.CityError?,
    showConsent: Boolean,
    consentChecked: Boolean,
    onCountryChange: (Country) -> Unit,
    onCityChange: (String) -> Unit,
    onCitySelect: (String) -> Unit,
    onConsentChange: (Boolean) -> Unit,
    openPrivacyPolicy: () -> Unit,
    openAgreement: () -> Unit,
    onDone: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Runs once per entry into composition, so focus is requested only if the city is empty at
    // that moment, and later edits never refocus. Gaining focus also sets isCityOverlay through
    // onFocusChanged.
    LaunchedEffect(Unit) {
        if (city.isEmpty()) {
            focusRequester.requestFocus()
        }
    }
    var isCityOverlay by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth(), propagateMinConstraints = true) {
        Column(modifier = Modifier.fillMaxWidth()) {
            RegistrationTitle(stringResource(R.string.fragment_registration_2_location_title))
            Spacer(modifier = Modifier.height(30.dp))
            // Country.Unknown is passed as no selection so the dropdown shows its hint; items are
            // labelled by their name.
            CountryDropdownField(
                countries,
                country.takeUnless { it == Country.Unknown },
                onCountryChange,
                stringResource(R.string.fragment_registration_2_location_country_hint),
                stringResource(R.string.fragment_registration_2_location_country_label),
                { item: Country -> item.name },
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Any non-null cityError marks the field as an error, and the keyboard's Done action
            // calls onDone.
            renderTextField(
                Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { isCityOverlay = it.isFocused },
                city,
                onCityChange,
                stringResource(R.string.fragment_registration_2_location_city_hint),
                stringResource(R.string.fragment_registration_2_location_city_label),
                cityError != null,
                KeyboardOptions(imeAction = ImeAction.Done),
                KeyboardActions(onDone = { onDone() }),
            )
            AnimatedVisibility(visible = cityError != null) {
                Text(
                    text = when (cityError) {
                        RegistrationViewModel.CityError.NotFound ->
                            stringResource(R.string.fragment_registration_2_location_city_not_found)
                        else -> ""
                    },
                )
            }
            if (showConsent) {
                // The fixed spacer keeps 16 dp above the checkbox; the weighted one pushes it
                // further down when the column has spare height.
                Spacer(modifier = Modifier.height(16.dp))
                Spacer(modifier = Modifier.weight(1f))
                ConsentCheckbox(
                    checked = consentChecked,
                    onToggle = onConsentChange,
                    onLeft = openAgreement,
                    onRight = openPrivacyPolicy
                )
            }
        }
        // Подсказки городов показываются, пока поле города в фокусе
        Box(
            modifier = Modifier.height(140.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // slideInVertically { it } starts the list one full height below its place, so it
            // rises into view on enter and sinks back down on exit.
            AnimatedVisibility(
                visible = cityList.isNotEmpty() && isCityOverlay,
                enter = slideInVertically { it } + fadeIn(),
                exit = slideOutVertically { it } + fadeOut(),
            ) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Tapping a row hands that exact string to onCitySelect.
                    items(cityList) { item ->
                        Text(
                            text = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onCitySelect(item) }
                                .padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}
