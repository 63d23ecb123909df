/*
 * Wraps a ChatFragment as a two-argument callback that hands a chat message and the chosen menu
 * action type to onMessageAction.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatItemMenuVO
import ru.dalmenix.search2.activities.chat.data.ChatItemVO

private class ChatFragmentOnCreateView1_1_1_10_1(
    private val receiver: ChatFragment
) : Function2<ChatItemVO.ChatMessage, ChatItemMenuVO.ActionType, Unit> {
    override fun invoke(
        p0: ChatItemVO.ChatMessage,
        p1: ChatItemMenuVO.ActionType
    ) {
        // Both arguments pass through unchanged and in the same order.
        receiver.onMessageAction(p0, p1)
    }
}
