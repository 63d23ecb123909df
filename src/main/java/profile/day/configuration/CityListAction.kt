/*
 * Builds a one-argument closure whose behaviour is fixed by mode. Its argument types are checked
 * only by casts, so a wrong type fails only when the closure runs. CityListItem draws one city as
 * a swipe-to-reveal row, and both its delete action and its tap send that city to the callback.
 */
package profile.day.configuration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

/**
 * Mode 0 passes [value] without the given city to [callback],
 * mode 1 fills a LazyColumn with the cities in [value],
 * any other mode calls [callback] and then [value] with the same argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun CityListAction(mode: Int, value: Any?, callback: (Any?) -> Unit): (Any?) -> Unit = { data: Any? ->
    when (mode) {
        0 -> {
            val selectedCities = value as List<IdNameData>
            val city = data as IdNameData
            // Removes every entry with that id, not only the first.
            callback(selectedCities.filter { it.id != city.id })
        }
        1 -> {
            // Items are keyed by id, so the list must not hold two cities with the same id.
            val cities = value as List<IdNameData>
            (data as LazyListScope).items(cities, key = { it.id }) { city -> CityListItem(city, callback) }
        }
        else -> {
            // The callback runs first, then the function held in value, both with the same data.
            callback(data)
            (value as (Any?) -> Unit).invoke(data)
        }
    }
}

@Composable
private fun CityListItem(city: IdNameData, callback: (Any?) -> Unit) {
    SwipeRevealActionItem(
        action2 = {
            SwipeDeleteAction(
                modifier = Modifier.fillMaxHeight(),
                shape = CityListItemShapes.backgroundDelete,
            ) {
                callback(city)
            }
        },
    ) {
        SwipeActionIdNameContent(
            modifier = Modifier.fillMaxWidth(),
            data = city,
            shape = CityListItemShapes.contentBackground,
            backgroundColor = LocalCustomColors.current.backgroundSecond,
            onClick = { callback(city) },
        )
    }
    // Leaves an 8 dp gap below each row.
    Spacer(modifier = Modifier.requiredHeight(8.dp))
}
