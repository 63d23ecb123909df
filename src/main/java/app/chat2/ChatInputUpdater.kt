/*
 * Text-layout callback that passes each new layout to onInput first, then updates canSend.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.uistate.MessageItem

class ChatInputUpdater(
    private val onInput: (TextLayoutResult) -> Unit,
    private val replyTarget: MessageItem.BaseMessage?,
    private val canSend: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

    override fun invoke(newValue: TextLayoutResult) {
        onInput(newValue)
        // For example, a two-line layout, or any reply target, sets canSend to false.
        this.canSend.value = newValue.lineCount == 1 && replyTarget == null
    }
}
