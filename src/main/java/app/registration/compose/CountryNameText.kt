/*
 * Turns a Country into its localized name through CountryData's resource map and returns an empty
 * string for any country without an entry.
 */
package app.registration.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.CountryData

@Composable
private fun CountryNameText(country: Country): String {
    val resId = CountryData.countryNameResIds[country] ?: return ""
    return stringResource(resId)
}
