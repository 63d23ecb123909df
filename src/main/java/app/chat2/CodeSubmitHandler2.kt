/*
 * Acts as a (String) -> Unit that forwards code with the message only when not readOnly and state
 * is a BaseMessage.
 */
package app.chat2

import app.uistate.MessageItem

class CodeSubmitHandler2(
    val readOnly: Boolean,
    val state: MessageItem,
    val onSubmit: (MessageItem.BaseMessage, String) -> Unit,
) : (String) -> Unit {
    override fun invoke(code: String) {
        if (!readOnly && state is MessageItem.BaseMessage) {
            onSubmit(state, code)
        }
    }
}
