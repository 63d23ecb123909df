/*
 * Wraps a ChatFragment as a callback that takes a chat message and a string and passes both
 * unchanged to onMessageReactionClick, not onMessageReaction.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatItemVO

private class ChatFragmentOnCreateView1_1_1_9_1(
    private val receiver: ChatFragment
) : Function2<ChatItemVO.ChatMessage, String, Unit> {
    override fun invoke(
        p0: ChatItemVO.ChatMessage,
        p1: String
    ) {
        receiver.onMessageReactionClick(p0, p1)
    }
}
