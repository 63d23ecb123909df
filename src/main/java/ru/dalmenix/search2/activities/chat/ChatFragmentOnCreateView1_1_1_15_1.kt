/*
 * Wraps a ChatViewModel as a (Boolean) -> Unit callback that passes the flag straight to
 * refreshMessages.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_15_1(
    private val receiver: ChatViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(refresh: Boolean) {
        receiver.refreshMessages(refresh)
    }
}
