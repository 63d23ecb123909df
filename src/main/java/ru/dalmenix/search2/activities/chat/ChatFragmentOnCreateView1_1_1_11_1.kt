/*
 * Wraps a ChatFragment as a callback that takes a chat message and a string and passes both
 * unchanged to onMessageReaction.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatItemVO

private class ChatFragmentOnCreateView1_1_1_11_1(
    private val receiver: ChatFragment
) : Function2<ChatItemVO.ChatMessage, String, Unit> {
    override fun invoke(
        p0: ChatItemVO.ChatMessage,
        p1: String
    ) {
        receiver.onMessageReaction(p0, p1)
    }
}
