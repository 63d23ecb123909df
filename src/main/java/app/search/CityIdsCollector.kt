/*
 * Records which city ids are currently selected. When run, it sets hasNewCities to true if any
 * city's id is missing from the stored set, then replaces the set with exactly the ids in cities.
 * For example, stored {1, 2} with cities 2 and 3 raises the flag and leaves {2, 3}. An empty list
 * leaves the flag as it is and stores an empty set. The flag is never cleared here.
 */
package app.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.structures.IdNameData

class CityIdsCollector(
    private val cities: List<IdNameData>,
    private val selectedCityIds: MutableState<HashSet<Int>>,
    private val hasNewCities: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A city whose id is not stored yet raises the flag
        if (cities.any { it.id !in selectedCityIds.value }) hasNewCities.value = true
        // The set is rebuilt and assigned as a new object, not changed in place.
        val ids = HashSet<Int>()
        for (city in cities) {
            ids.add(city.id)
        }
        selectedCityIds.value = ids
    }
}
