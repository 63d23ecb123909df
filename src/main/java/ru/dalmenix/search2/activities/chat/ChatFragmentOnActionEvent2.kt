/*
 * Wraps a ChatViewModel as a () -> Unit callback that calls clearChat.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnActionEvent2(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.clearChat()
    }
}
