/*
 * Wraps a ChatViewModel as a (Long) -> Unit callback that passes the id to scrollToMessage.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_8_1(
    private val receiver: ChatViewModel
) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        receiver.scrollToMessage(id)
    }
}
