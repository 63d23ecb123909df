/*
 * Holds a no-op action handler, an id selector and a restore-state reducer.
 */
package app.settings.colortheme

import app.restorepassword2.RestorePasswordUiState
import app.restorepassword2.RestoreScreen
import ru.dalmenix.structures.IdNameData
internal val onRestoreActionIgnored: (UiAction) -> Unit = {}

internal val idSelector = { data: IdNameData -> data.id }

/**
 * Moves to the email screen with the email, phone and code errors all cleared.
 */
internal fun RestorePasswordUiState.emailRestoreState() = copy(
        screen = RestoreScreen.Email,
        emailError = null,
        phoneError = null,
        codeError = null
)
