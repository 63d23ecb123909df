package app.chat2

import app.chat.ui.ChatMessageViewsKt
import app.uistate.MessageItem

class TypeSelectHandler(
    private val session: MessageItem,
    private val onTypeSelected: (MessageItem.BaseMessage, ChatMessageViewsKt.MessageAction) -> Unit
) : (ChatMessageViewsKt.MessageAction) -> Unit {

    override fun invoke(type: ChatMessageViewsKt.MessageAction) {
        // Selections for a session that is not a BaseMessage are dropped without notice.
        val base = session as? MessageItem.BaseMessage ?: return
        onTypeSelected(base, type)
    }
}
