/*
 * Maps a PhoneError value to its localized message and shows it in the error text style, indented
 * 12 dp.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.ErrorText
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel2.PhoneError

/** Ошибка телефона: EMPTY (не заполнено) / USED (занят) / INVALID (неверный); без ошибки — пустая строка. */
@Composable
fun PhoneErrorText(error: PhoneError?) {
    // ErrorText is composed even when there is no error; only its text changes with the error
    // value.
    ErrorText(
        modifier = Modifier.padding(start = 12.dp),
        text = when (error) {
            // The when lists every PhoneError value plus null with no else, so a newly added value
            // must get a message here before this compiles.
            PhoneError.EMPTY -> stringResource(R.string.fragment_registration_2_phone_error_empty)
            PhoneError.USED -> stringResource(R.string.fragment_registration_2_phone_error_used)
            PhoneError.INVALID ->
                stringResource(R.string.fragment_registration_2_phone_error_invalid)
            // A null error yields an empty string rather than skipping the composable.
            null -> ""
        },
    )
}
