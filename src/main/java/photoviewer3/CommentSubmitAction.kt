/*
 * Runs when a comment is submitted: it hides the keyboard, clears focus, saves and resets the
 * reply target and draft, then either launches sendPendingComment or calls onCancel depending on
 * isSending, and finally calls onSubmit.
 */
package photoviewer3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommentSubmitAction(
    private val controller: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isSending: Boolean,
    private val scope: CoroutineScope,
    private val onCancel: () -> Unit,
    private val onSubmit: (String, Long, String) -> Unit,
    private val replyToId: MutableState<Long>,
    private val draftText: MutableState<String?>,
    private val maxHeight: Float,
    private val sheetState: LazyListState,
    private val pendingAction: MutableIntState

) : (String) -> Unit{
    override fun invoke(commentText: String) {
        controller?.hide()
        focusManager.clearFocus(false)
        // Both values are captured before the states are reset, so onSubmit still receives them; a
        // null draft is passed on as an empty string.
        var replyTo: Long = replyToId.value
        var previousText = draftText.value
        if (previousText == null) previousText = ""

        // clear state
        draftText.value = null
        replyToId.value = 0
        if (isSending) {
            // launch returns at once, so onSubmit below runs without waiting for the send to
            // finish.
            scope.launch {
                sendPendingComment(
                    maxHeight,
                    sheetState,
                    pendingAction
                )
            }
        }
        if (!isSending) {
            onCancel()
        }
        onSubmit(commentText, replyTo, previousText)
    }

}
