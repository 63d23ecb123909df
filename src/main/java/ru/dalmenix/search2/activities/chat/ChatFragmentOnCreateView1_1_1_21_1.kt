/*
 * Wraps a ChatViewModel as a () -> Unit callback that calls forbidPermission.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_21_1(
    private val receiver: ChatViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.forbidPermission()
    }
}
