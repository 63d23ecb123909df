/*
 * Wraps selectCity as a function object whose selection, callbacks and flag are fixed at
 * construction, so each invoke passes the same guard, size and duplicate checks.
 */
package profile.day.configuration

import androidx.compose.runtime.MutableState
import ru.dalmenix.structures.IdNameData

internal class CitySelectAdapter(
    private val cities: List<IdNameData>,
    private val onCitiesChange: (List<IdNameData>) -> Unit,
    private val onCityQueryChange: (String) -> Unit,
    private val isFocused: MutableState<Boolean>
) : (IdNameData) -> Unit {
    override operator fun invoke(data: IdNameData) {
        selectCity(cities, onCitiesChange, onCityQueryChange, isFocused, data)
    }
}
