/*
 * Routes a submitted code and its message to the success or failure callback, then marks the
 * submission as done.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import app.uistate.MessageItem

class CodeSubmitHandler(
    private val session: MessageItem,
    private val onSuccess: (MessageItem.BaseMessage, String) -> Unit,
    private val onFailure: (MessageItem.BaseMessage, String) -> Unit,
    private val submitted: MutableState<Boolean>
) : (String, Boolean) -> Unit {

    override fun invoke(code: String, ok: Boolean) {
        // A session that is not a BaseMessage returns here, so neither callback runs and submitted
        // stays unchanged.
        val msg = session as? MessageItem.BaseMessage ?: return
        if (ok) onSuccess(msg, code) else onFailure(msg, code)
        submitted.value = true
    }
}
