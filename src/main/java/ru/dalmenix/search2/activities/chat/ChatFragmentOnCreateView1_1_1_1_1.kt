/*
 * Wraps a ChatViewModel as a callback that passes each ChatInputEvent it receives to onInputEvent
 * unchanged.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatInputEvent

private class ChatFragmentOnCreateView1_1_1_1_1(
    private val receiver: ChatViewModel
) : Function1<ChatInputEvent, Unit> {
    override fun invoke(p0: ChatInputEvent) {
        receiver.onInputEvent(p0)
    }
}
