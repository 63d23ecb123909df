/*
 * State transformer applied after a code check: it stops loading and stores the given error and
 * lock flag.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordError

internal class CodeErrorReducer(
    private val codeError: RestorePasswordError?,
    private val codeAttemptsLocked: Boolean,
) : (RestorePasswordUiState) -> RestorePasswordUiState {
    /**
     * Any non-null error empties the entered code so it must be typed again; a null error keeps
     * it.
     */
    override fun invoke(state: RestorePasswordUiState): RestorePasswordUiState =
        state.copy(
            isLoading = false,
            code = if (codeError != null) "" else state.code,
            codeError = codeError,
            codeAttemptsLocked = codeAttemptsLocked,
        )
}
