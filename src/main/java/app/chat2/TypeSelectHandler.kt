/*
 * Forwards a menu action together with its message, and silently drops the action when the session
 * is not a BaseMessage.
 */
package app.chat2

import app.chat.ui.MessageMenuData
import app.uistate.MessageItem

class TypeSelectHandler(
    private val session: MessageItem,
    private val onTypeSelected: (MessageItem.BaseMessage, MessageMenuData.Action) -> Unit
) : (MessageMenuData.Action) -> Unit {

    override fun invoke(type: MessageMenuData.Action) {
        val base = session as? MessageItem.BaseMessage ?: return
        onTypeSelected(base, type)
    }
}
