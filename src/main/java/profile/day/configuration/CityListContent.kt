/*
 * Builds a city picker from the chosen city list, deriving its summary texts and whether another
 * city may be added from the list size against a fixed limit of 10. Query edits go through
 * QueryChangeHandler, so they are dropped while isQueryLocked holds true. Selecting or removing a
 * city produces a new list for onCitiesChange.
 */
package profile.day.configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.search.filter.InputTransformation
import app.ui.textfield.CityPickerComponents
import mint.dating.R
import ru.dalmenix.structures.IdNameData

@Composable
internal fun CityListContent(
    cities: List<IdNameData>,
    inputCityText: String,
    selectedCities: List<IdNameData>,
    allowsMultiple: Boolean,
    isEnabled: Boolean,
    onCityQueryChange: (String) -> Unit,
    onCitiesChange: (List<IdNameData>) -> Unit,
    onAgeChoose: (Boolean) -> Unit,
    palette: InputTransformation,
    isQueryLocked: MutableState<Boolean>,
) {
    val summaryCityText = stringResource(
        R.string.select_city_placeholder_count,
        cities.size,
        10,
    )
    // An empty list shows the choose hint, 1 to 10 cities show the count text (for example 3 of
    // 10), and 11 or more switch to a generic text.
    val summaryText = when {
        cities.isEmpty() -> {
            stringResource(R.string.profile_day_configuration_choose_cities_hint)
        }

        cities.size <= 10 -> {
            summaryCityText
        }

        else -> stringResource(R.string.profile_day_configuration_choose_cities_text)
    }
    // Adding is allowed only below 10, so at exactly 10 the count text still shows but canAddItem
    // is false.
    val notificationItemState = cities.size < 10
    val emptyHint = stringResource(R.string.search_city_not_found)
    val queryChangeHandler = remember(onCityQueryChange) {
        QueryChangeHandler(onCityQueryChange, isQueryLocked)
    }
    // Keyed on cities so that the lambda appends to the current list. The query is cleared by
    // calling onCityQueryChange directly, which bypasses the lock in QueryChangeHandler.
    val onItemSelected: (IdNameData) -> Unit = remember(cities, onCitiesChange, onCityQueryChange) {
        { city ->
            onCitiesChange(cities + city)
            onCityQueryChange("")
        }
    }
    val onItemDeleted: (IdNameData) -> Unit = remember(onCitiesChange, cities) {
        { city -> onCitiesChange(cities - city) }
    }
    CityPickerComponents.cityPicker(
        title = null,
        queryHint = summaryCityText,
        primarySummaryText = summaryText,
        secondarySummaryText = inputCityText,
        selectedItems = cities,
        suggestionItems = selectedCities,
        allowsMultipleSelection = allowsMultiple,
        isEnabled = isEnabled,
        canAddItem = notificationItemState,
        startIconRes = 0,
        emptySuggestionText = emptyHint,
        onQueryChange = queryChangeHandler,
        onItemSelected = onItemSelected,
        onItemDeleted = onItemDeleted,
        onAgeChoose = onAgeChoose,
        inputTransformation = palette,
    )
}
