/*
 * Wraps a ChatFragment as a () -> Unit callback that calls voipCall.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_14_1(
    private val receiver: ChatFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.voipCall()
    }
}
