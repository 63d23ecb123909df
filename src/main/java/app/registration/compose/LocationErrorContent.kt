/*
 * Turns an optional location error into a message and shows it in ErrorText, indented 12dp from
 * the start. CITY maps to the invalid-city string, and null maps to empty text, so ErrorText is
 * still composed even when there is nothing to show.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.ErrorText
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.LocationError

private class LocationErrorContent(
    private val locationError: LocationError?,
) {
    @Composable
    fun Content() {
        val message = when (locationError) {
            LocationError.CITY -> stringResource(R.string.fragment_registration_2_location_city_error_invalid)
            null -> ""
        }
        ErrorText(
            modifier = Modifier.padding(start = 12.dp),
            text = message,
        )
    }
}
