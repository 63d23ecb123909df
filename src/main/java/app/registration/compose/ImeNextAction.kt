/*
 * Keyboard action handler that moves focus to the next focusable element each time it is invoked
 * and ignores the action scope it receives.
 */
package app.registration.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class ImeNextAction(private val focusMover: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusMover.moveFocus(FocusDirection.Next)
    }
}
