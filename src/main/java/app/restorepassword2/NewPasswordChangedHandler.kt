/*
 * Wraps an event handler as a plain text callback, so each new-password edit reaches it as a
 * NewPasswordChanged event.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

private class NewPasswordChangedHandler(
    private val handler: (RestorePasswordEvent2) -> Unit,
) : (String) -> Unit {
    /**
     * Forwards the text as a NewPasswordChanged event.
     */
    override fun invoke(password: String) {
        handler(RestorePasswordEvent2.NewPasswordChanged(password = password))
    }
}
