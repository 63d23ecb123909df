/*
 * After a short pause, moves focus to the given requester and shows the software keyboard if a
 * controller exists.
 */
package captcha

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowDialogAfterDelay(private val dialogScope: FocusRequester, private val dialog: SoftwareKeyboardController?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The pause gives the target time to attach before focus is requested.
        delay(100L)
        dialogScope.requestFocus()
        dialog?.show()
    }
}
