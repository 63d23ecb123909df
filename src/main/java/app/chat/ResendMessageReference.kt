/*
 * Fragment callback that resends a message. It reads the message id on the calling thread, then
 * runs resendMessageCoroutine with that id and the string on the IO dispatcher inside
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.uistate.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResendMessageReference(
    private val receiver: ChatFragment
) : Function2<MessageItem.BaseMessage, String, Unit> {
    override fun invoke(p1: MessageItem.BaseMessage, p2: String) {
        val viewModel = receiver.getViewModel()
        val messageId = p1.common.id
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            resendMessageCoroutine(viewModel, messageId, p2)
        }
    }
}
