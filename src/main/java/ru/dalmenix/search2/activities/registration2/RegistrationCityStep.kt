/*
 * Builds the registration step where the user picks a country from a read-only dropdown and types
 * a city, with an error line under the city field and a floating card of city suggestions. The
 * caller owns every value: the lists, country, city and error arrive as parameters, and each
 * change goes back out through the callbacks. The step itself keeps only the city field's focus
 * and the dropdown's open flag. City field focus, together with a non-empty suggestion list,
 * decides whether the suggestion card shows, and tapping a suggestion goes through the same city
 * callback as typing.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.dalmenix.search.R

@Composable
fun RegistrationCityStep(
    countryList: List<String>,
    cityList: List<String>,
    country: String,
    city: String,
    cityError: RegistrationViewModel.CityError?,
    onCountryChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    val focus = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the step first enters composition; later changes to
    // city do not rerun it. If the step leaves composition within the 1000 ms delay, the coroutine
    // is cancelled and no focus is requested.
    LaunchedEffect(Unit) {
        if (city.isEmpty()) {
            delay(1000)
            focus.requestFocus()
        }
    }

    // Mirrors the city field's focus through onFocusChanged below and is one of the two conditions
    // for showing the suggestion card.
    var cityFocused by remember { mutableStateOf(false) }

    // The suggestion box is the second child, so it is drawn over the column rather than pushing
    // it down.
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            SubTitleText(
                text = stringResource(R.string.fragment_registration_2_location_title),
            )
            Spacer(modifier = Modifier.height(30.dp))
            ComboBoxOutlined(
                items = countryList,
                hint = stringResource(R.string.fragment_registration_2_location_country_hint),
                label = stringResource(R.string.fragment_registration_2_location_country_label),
                text = country,
                onItemSelected = onCountryChange,
            )

            Spacer(modifier = Modifier.height(24.dp))

            RegistrationTextField(
                modifier = Modifier
                    .focusRequester(focus)
                    .onFocusChanged { cityFocused = it.hasFocus },
                value = city,
                onValueChange = onCityChange,
                hint = stringResource(R.string.fragment_registration_2_location_city_hint),
                error = cityError != null,
                label = stringResource(R.string.fragment_registration_2_location_city_label),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                readOnly = false,
                dropDownIcon = false,
            )

            // Adding a new CityError case makes this when non-exhaustive until a branch is added
            // for it; the null branch keeps the expression total.
            AnimatedVisibility(visible = cityError != null) {
                val text = when (cityError) {
                    RegistrationViewModel.CityError.NotFound -> stringResource(R.string.fragment_registration_2_location_city_error_invalid)
                    null -> ""
                }
                ErrorText(
                    modifier = Modifier.padding(start = 12.dp),
                    text = text,
                )
            }
        }

        // Fixed at 140 dp with the card pinned to its bottom edge; the outer Box uses its default
        // top-start alignment, so this area covers the top 140 dp of the column.
        Box(
            modifier = Modifier.height(140.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            AnimatedVisibility(
                visible = cityList.isNotEmpty() && cityFocused,
                enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 4 })
                        + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 4 }) +
                        fadeOut(),
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = 8.dp,
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize(),
                    ) {
                        // City names serve as item keys, so cityList must not hold duplicates,
                        // since LazyColumn requires unique keys; stable keys also let animateItem
                        // move existing rows when the list changes.
                        items(cityList, key = { it }) {
                            Text(
                                modifier = Modifier
                                    .animateItem()
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                                    .clickable { onCityChange(it) },
                                text = it,
                            )
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ComboBoxOutlined(
    items: List<String>,
    hint: String,
    label: String,
    text: String?,
    onItemSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local to this dropdown; the caller never sees whether it is open.
    var expanded by remember { mutableStateOf(false) }
    // onExpandedChange ignores the value it is given and just flips the flag, so each tap on the
    // field toggles the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier.fillMaxWidth(),
    ) {
        // The field only shows the chosen item; edits are ignored
        RegistrationTextField(
            value = text ?: "",
            onValueChange = { },
            hint = hint,
            label = label,
            readOnly = true,
            dropDownIcon = true,
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // An empty list opens a menu with no rows. Picking a row reports the item and closes
            // the menu in the same click.
            items.forEach {
                DropdownMenuItem(
                    onClick = {
                        onItemSelected(it)
                        expanded = false
                    },
                ) {
                    Text(text = it)
                }
            }
        }
    }
}

/**
 * Renders only the frame for the City step with an empty content lambda, so none of this step's
 * fields appear in the preview.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationCityStep() {
    RegistrationFrame(step = RegistrationViewModel.Step.City) {

    }
}

/**
 * Same call as the preview above; no data is passed, so its output matches that one.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationWithDataCityStep() {
    RegistrationFrame(step = RegistrationViewModel.Step.City) {

    }
}
