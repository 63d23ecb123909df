/*
 * Wraps a ChatViewModel as a () -> Unit callback that calls friendshipProfile.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnActionEvent4_1(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.friendshipProfile()
    }
}
