/*
 * Wraps a ChatViewModel as a callback that passes the given ChatItemVO.Voice item to playStopVoice
 * unchanged.
 */
package ru.dalmenix.search2.activities.chat

import ru.dalmenix.search2.activities.chat.data.ChatItemVO

private class ChatFragmentOnCreateView1_1_1_20_1(
    private val receiver: ChatViewModel
) : Function1<ChatItemVO.Voice, Unit> {
    override fun invoke(p0: ChatItemVO.Voice) {
        receiver.playStopVoice(p0)
    }
}
