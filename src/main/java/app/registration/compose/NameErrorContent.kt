/*
 * Maps each name validation error to its localized message and shows it in an ErrorText padded 12
 * dp from the start, laid out the same way as the date error.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.ErrorText
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.NameError

@Composable
fun NameErrorContent(error: NameError?) {
    ErrorText(
        modifier = Modifier.padding(start = 12.dp),
        text = when (error) {
            NameError.EMPTY -> stringResource(R.string.fragment_registration_2_name)
            NameError.SHORT -> stringResource(R.string.fragment_registration_2_name_short)
            NameError.LONG -> stringResource(R.string.fragment_registration_2_name_long)
            NameError.ONLY_NUMBERS -> stringResource(R.string.onlyNumbersUserNameError)
            NameError.SPECIAL_CHARACTER -> stringResource(R.string.specialCharacterUserNameError)
            NameError.MANY_WORDS -> stringResource(R.string.forbiddenUserNameManyWords)
            NameError.FORBIDDEN_LANGUAGE -> stringResource(R.string.forbiddenLanguageUserNameError)
            NameError.FORBIDDEN -> stringResource(R.string.forbiddenUserNameError)
            // With no error the ErrorText is still composed, only with empty text, so the slot
            // below the field stays in place.
            null -> ""
        }
    )
}
