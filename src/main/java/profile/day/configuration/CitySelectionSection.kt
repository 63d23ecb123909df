/*
 * Lays out the city variant of the day configuration form as one scrollable column with 4 dp gaps.
 * The order is fixed from top to bottom: day hint, impressions-per-day selector, age entry, city
 * chooser and greeting input. The caller owns every value and the scroll state, and each child
 * reports changes only through the passed callbacks, so nothing here holds state.
 */
package profile.day.configuration

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

@Composable
fun showCitySelection(
    scrollState: ScrollState,
    dayConfigHint: Boolean,
    data: IdNameData?,
    cityVariants: List<IdNameData>,
    cities: List<IdNameData>,
    cityQuery: String,
    citySuggestions: List<IdNameData>,
    allowsMultiple: Boolean,
    isEnabled: Boolean,
    inputCityText: String,
    ageLabel: String?,
    modifier: Modifier,
    onCityQueryChange: (String) -> Unit,
    onCitiesChange: (List<IdNameData>) -> Unit,
    onCityInputFocusChanged: (Boolean) -> Unit,
    onAgeChoose: () -> Unit,
    onInputChange: (String) -> Unit,
    onVariantsChange: (List<IdNameData>) -> Unit,
) {
    // The caller's modifier comes first, so any size or padding it sets is applied outside the
    // full width and vertical scrolling added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        showDayConfigHint(
            dayConfigHint = dayConfigHint,
        )
        ImpressionsPerDay(
            data = data,
            variants = cityVariants,
            onVariantsChange = onVariantsChange,
        )
        // dayConfigHint reaches both the hint card and the age entry, so one flag drives both.
        ProfileAgeClickable(
            label = ageLabel,
            onAgeChoose = onAgeChoose,
            dayConfigHint = dayConfigHint,
        )
        // Names shift here: cities becomes selectedCities and citySuggestions becomes cities,
        // while inputCityText feeds the greeting box rather than this chooser.
        CityChoose(
            selectedCities = cities,
            query = cityQuery,
            cities = citySuggestions,
            multiSelection = allowsMultiple,
            enabled = isEnabled,
            onQueryChange = onCityQueryChange,
            onCitiesChange = onCitiesChange,
            onCityInputFocusChanged = onCityInputFocusChanged,
        )
        GreetingInputBox(
            inputText = inputCityText,
            onChange = onInputChange,
        )
    }
}
