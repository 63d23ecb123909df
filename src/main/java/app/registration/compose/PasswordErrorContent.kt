/*
 * Maps a password validation error to its localized message and draws it with ErrorText, indented
 * 12dp from the start. A null error still draws ErrorText, with empty text, so the slot is
 * composed whether or not an error exists.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.ErrorText
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel.PasswordError

private class PasswordErrorContent(
    private val passwordError: PasswordError?,
) {
    @Composable
    fun Content() {
        // Each PasswordError gets its own string, and PASSWORDS_NOT_EQUALS reuses a settings
        // string resource. Because this when is an expression with no else, a new PasswordError
        // constant will not compile until a message is added here.
        val message = when (passwordError) {
            PasswordError.PASSWORD_1 -> stringResource(R.string.fragment_registration_2_password_error_empty)
            PasswordError.TOO_SHORT -> stringResource(R.string.fragment_registration_2_password_short)
            PasswordError.TOO_LONG -> stringResource(R.string.fragment_registration_2_password_long)
            PasswordError.INCORRECT_CHAR -> stringResource(R.string.fragment_registration_2_password_no_latin)
            PasswordError.TOO_WEAK -> stringResource(R.string.fragment_registration_2_password_weak)
            PasswordError.PASSWORDS_NOT_EQUALS -> stringResource(R.string.settings_user_password_passwords_are_not_equal_eeror)
            null -> ""
        }
        ErrorText(
            modifier = Modifier.padding(start = 12.dp),
            text = message,
        )
    }
}
