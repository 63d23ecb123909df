/*
 * Wraps a ChatFragment as a () -> Boolean callback that returns the result of
 * checkVoiceRecordingAllowed as is.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_3_1(
    private val receiver: ChatFragment
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return receiver.checkVoiceRecordingAllowed()
    }
}
