/*
 * Another () -> Unit callback that calls ChatViewModel.friendshipProfile, the same target as
 * ChatFragmentOnActionEvent4_1.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnActionEvent5_1(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.friendshipProfile()
    }
}
