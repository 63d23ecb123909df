/*
 * Function wrapper that forwards each chat input action to the view model's onAction.
 */
package app.chat

import app.uistate.ChatInputAction

class ChatEventHandler(
    private val receiver: ChatViewModel,
) : Function1<ChatInputAction, Unit> {
    override fun invoke(it: ChatInputAction) {
        receiver.onAction(it)
    }
}
