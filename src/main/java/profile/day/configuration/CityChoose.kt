/*
 * Shows a card with a labelled single-line field for a city query and adds one suggested city to
 * the caller's selection, either from a keyboard action or on its own when new suggestions arrive.
 * The caller owns the selection and the query, and this code only reports changes through the
 * callbacks. Every add goes through selectCity, which checks the shared isFocused state. An add
 * raises that state, and the first LaunchedEffect lowers it once the query has stayed empty for
 * 500 ms.
 */
package profile.day.configuration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.velsavik.ui.VelsaVikCard
import app.text.ui.LocalCustomTypography
import kotlinx.coroutines.delay
import mint.dating.R
import ru.dalmenix.structures.IdNameData

@Composable
internal fun CityChoose(
    cities: List<IdNameData>,
    cityQuery: String,
    citySuggestions: List<IdNameData>,
    allowsMultiple: Boolean,
    isEnabled: Boolean,
    onCityQueryChange: (String) -> Unit,
    onCitiesChange: (List<IdNameData>) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
) {
    val isFocused = remember {
        // True blocks the addition of a city after entering it in the input field
        mutableStateOf(false)
    }
    // Suggestions that are not selected yet
    val availableSuggestions = remember(citySuggestions, cities) {
        // Matching is by id, so a suggestion whose id is already selected is hidden even if its
        // name differs.
        citySuggestions.filterNot { s -> cities.any { it.id == s.id } }
    }
    // Restarts whenever the flag or the query changes. If the user types again within 500 ms, the
    // rerun sees a non-empty query, so the flag stays raised until the query is empty for a full
    // 500 ms.
    LaunchedEffect(isFocused.value, cityQuery) {
        if (isFocused.value && cityQuery.isEmpty()) {
            delay(500)
            isFocused.value = false
        }
    }
    // Keyed only on citySuggestions, so it runs once per new suggestion list, with the query and
    // selection captured in this composition. It reads citySuggestions rather than
    // availableSuggestions, so an already selected first entry leads to no add.
    LaunchedEffect(
        citySuggestions,
        CitySelectEffect(citySuggestions, isEnabled, cityQuery, cities, onCitiesChange, onCityQueryChange, isFocused)
    )
    VelsaVikCard {
        CitySelectEffectHost(
            cities,
            cityQuery,
            availableSuggestions,
            allowsMultiple,
            isEnabled,
            onCityQueryChange,
            onCitiesChange,
            onCityInputFocusChanged,
            isFocused
        )
    }
}

@Composable
private fun CitySelectEffectHost(
    cities: List<IdNameData>,
    cityQuery: String,
    availableSuggestions: List<IdNameData>,
    allowsMultiple: Boolean,
    isEnabled: Boolean,
    onCityQueryChange: (String) -> Unit,
    onCitiesChange: (List<IdNameData>) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
    isFocused: MutableState<Boolean>
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.profile_day_configuration_city),
            style = LocalCustomTypography.current.label
        )
        Spacer(modifier = Modifier.width(8.dp))
        // onFocusChanged reports real input focus and does not touch isFocused. The IME action is
        // Next when several cities are allowed and Done otherwise.
        BasicTextField(
            value = cityQuery, onValueChange = onCityQueryChange, textStyle = LocalCustomTypography.current.value,
            singleLine = true,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { onCityInputFocusChanged(it.isFocused) },
            enabled = isEnabled,
            keyboardOptions = KeyboardOptions(imeAction = if (allowsMultiple) ImeAction.Next else ImeAction.Done),
            keyboardActions = KeyboardActions(onNext = {
                if (cityQuery.isNotEmpty()) {
                    availableSuggestions.firstOrNull()?.let { city ->
                        if (allowsMultiple) {
                            selectCity(cities, onCitiesChange, onCityQueryChange, isFocused, city)
                            // Focus is requested again so the field stays active for the next
                            // city.
                            focusRequester.requestFocus()
                        }
                    }
                }
            }, onDone = {
                if (cityQuery.isNotEmpty()) {
                    availableSuggestions.firstOrNull()?.let { city ->
                        selectCity(cities, onCitiesChange, onCityQueryChange, isFocused, city)
                        // Dropping focus after the add also reports false through
                        // onCityInputFocusChanged.
                        focusManager.clearFocus()
                    }
                }
            })
        )
    }
}

/**
 * Adds data only when the flag is down, fewer than 10 cities are selected and no selected city has
 * its id. Example: with 9 selected, a new id makes 10, and every later call stops at the size
 * check.
 */
internal fun selectCity(
    cities: List<IdNameData>,
    onCitiesChange: (List<IdNameData>) -> Unit,
    onCityQueryChange: (String) -> Unit,
    isFocused: MutableState<Boolean>,
    data: IdNameData
) {
    if (isFocused.value) {
        return
    }
    if (cities.size < 10) {
        if (cities.none { it.id == data.id }) {
            // The flag is raised before the callbacks, so a call made while they run returns
            // early.
            isFocused.value = true
            val citiesListWithAddedElement = cities + data
            onCitiesChange(citiesListWithAddedElement)
            // Emptying the query is what lets the 500 ms effect in CityChoose lower the flag
            // again.
            onCityQueryChange("")
        }
    }
}
