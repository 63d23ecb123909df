/*
 * Decides whether a tapped city is forwarded to onCityPicked. It drops the tap if either limit
 * flag is set, if more cities are not allowed, or if a city with the same id is already picked.
 * Otherwise it sets isCityPickLimitReached first, so later taps are dropped until some other code
 * clears that flag.
 */
package app.search

import androidx.compose.runtime.MutableState
import ru.dalmenix.structures.IdNameData

class CityPickHandler(
    private val areMoreCitiesAllowed: Boolean,
    private val pickedCities: List<IdNameData>,
    private val onCityPicked: (IdNameData) -> Unit,
    private val isCityPickLimitReached: MutableState<Boolean>,
    private val isDeleteCityLimitReached: MutableState<Boolean>
) : (IdNameData) -> Unit {
    override fun invoke(city: IdNameData) {
        if (isCityPickLimitReached.value || isDeleteCityLimitReached.value || !areMoreCitiesAllowed) return
        if (pickedCities.any { it.id == city.id }) return
        isCityPickLimitReached.value = true
        onCityPicked(city)
    }
}
