/*
 * Wraps a ChatFragment, not the view model, as a () -> Unit callback that calls removeFromIgnore.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_5_1(
    private val receiver: ChatFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.removeFromIgnore()
    }
}
