/*
 * Adapts a keyboard action callback into the screen's event handler. Whatever action scope
 * triggers it, it sends the create-new-password click event.
 */
package app.restorepassword2

import androidx.compose.foundation.text.KeyboardActionScope
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

private class KeyboardDoneHandler(
    private val handler: (RestorePasswordEvent2) -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        handler(RestorePasswordEvent2.CreateNewPasswordClicked)
    }
}
