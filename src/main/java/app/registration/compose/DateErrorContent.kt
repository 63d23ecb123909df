/*
 * Shows the birth date error under the field, padded 12 dp from the start, with one localized
 * message for each date error.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.ErrorText
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.DateError
import ru.dalmenix.search2.data.enums.AgeGroup

@Composable
fun DateErrorContent(error: DateError?) {
    ErrorText(
        modifier = Modifier.padding(start = 12.dp),
        text = when (error) {
            DateError.EMPTY -> stringResource(R.string.fragment_registration_2_date_empty)
            // The young and old messages are formatted with AgeGroup.min and AgeGroup.max
            // respectively.
            DateError.YOUNG -> stringResource(R.string.fragment_registration_2_date_error_young, AgeGroup.min)
            DateError.OLD -> stringResource(R.string.fragment_registration_2_date_error_old, AgeGroup.max)
            // A null error still renders the ErrorText, only with empty text.
            null -> ""
        }
    )
}
