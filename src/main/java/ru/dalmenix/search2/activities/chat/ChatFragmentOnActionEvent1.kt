/*
 * Wraps a ChatViewModel as a () -> Unit callback that calls removeFromIgnore.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnActionEvent1(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.removeFromIgnore()
    }
}
