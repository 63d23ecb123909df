/*
 * Wraps a ChatViewModel as a callback that passes each ChatActionEvent it receives to
 * onChatBarAction unchanged.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatActionEvent

private class ChatFragmentOnCreateView1_1_1_2_1(
    private val receiver: ChatViewModel
) : Function1<ChatActionEvent, Unit> {
    override fun invoke(p0: ChatActionEvent) {
        receiver.onChatBarAction(p0)
    }
}
