/*
 * Holds everything the restore-password flow shows as one immutable value: the current screen, the
 * phone, birth-year and email inputs with their errors, and the dialog flags. It also holds the
 * active restore session, the entered code with its resend timer, and the new-password fields.
 * Changes are made by replacing it with copies, as EmailSessionUpdate, PhoneSessionUpdate and
 * CodeErrorReducer do.
 */
package app.restorepassword2

import app.auth.methodchoice.MethodChoiceState
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordError
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.repositories.RestorePasswordRepository

/**
 * The session updates keep at most one of phoneRestoreSession and emailRestoreSession set, each
 * clearing the other. resendStartedAtMs stays null until one of them records a start time in
 * milliseconds, while the timeout and remaining values are in seconds. codeAttemptsLocked is set
 * by CodeErrorReducer and reset to false by both session updates.
 */
internal data class RestorePasswordUiState(
    val screen: RestoreScreen = RestoreScreen.Phone,
    val countries: List<Country> = emptyList(),
    val country: Country = Country.Russia,
    val autoDetectedCountry: Country = Country.Russia,
    val isCountrySelectedByUser: Boolean = false,
    val showCountryPicker: Boolean = false,
    val phone: String = "",
    val birthYear: String = "",
    val email: String = "",
    val phoneError: RestorePasswordRepository.PhoneError? = null,
    val birthYearError: RestorePasswordRepository.BirthYearError? = null,
    val emailError: RestorePasswordRepository.EmailError? = null,
    val phoneServerErrorText: String? = null,
    val emailServerErrorText: String? = null,
    val isLoading: Boolean = false,
    val showHelpDialog: Boolean = false,
    val showExitDialog: Boolean = false,
    val showLimitDialog: Boolean = false,
    val methodHelpMethod: RegMethod? = null,
    val methodIntroMethod: RegMethod? = null,
    val codeMethodChoice: MethodChoiceState? = null,
    val phoneRestoreSession: RestorePasswordRepository.PhoneRestoreSession? = null,
    val emailRestoreSession: RestorePasswordRepository.EmailRestoreSession? = null,
    val code: String = "",
    val confirmedCode: String? = null,
    val codeError: RestorePasswordError? = null,
    val codeAttemptsLocked: Boolean = false,
    val resendStartedAtMs: Long? = null,
    val resendTimeoutSec: Int = 0,
    val resendRemainingSec: Int = 0,
    val receiveCallExpired: Boolean = false,
    val receiveCallErrorText: String? = null,
    val newPassword: String = "",
    val newPasswordRepeat: String = "",
    val newPasswordError: RestorePasswordRepository.PasswordError? = null,
)
