/*
 * Adapts a plain callback into a keyboard action handler that ignores the scope.
 */
package app.restorepassword2

import androidx.compose.foundation.text.KeyboardActionScope

internal class KeyboardActionsHandler(
    private val action: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        action()
    }
}
