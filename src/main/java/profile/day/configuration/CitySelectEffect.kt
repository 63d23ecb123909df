/*
 * Serves as a LaunchedEffect block that works on values captured when it was built and hands the
 * first suggestion to selectCity.
 */
package profile.day.configuration

import androidx.compose.runtime.MutableState
import ru.dalmenix.structures.IdNameData
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the first suggestion when the suggestions change while a query is typed.
 */
internal class CitySelectEffect(
    private val cities: List<IdNameData>,
    private val allowsMultiple: Boolean,
    private val inputCityText: String,
    private val selectedCities: List<IdNameData>,
    private val onCitiesChange: (List<IdNameData>) -> Unit,
    private val onCityQueryChange: (String) -> Unit,
    private val isFocused: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first suggestion is tried. If it is already selected, selectCity ignores it and
        // nothing is added.
        cities.firstOrNull()?.let { city ->
            if (!allowsMultiple) {
                return
            }
            // A query made only of whitespace adds nothing.
            if (inputCityText.isNotBlank()) {
                selectCity(selectedCities, onCitiesChange, onCityQueryChange, isFocused, city)
            }
        }
    }
}
