/*
 * Wraps a ChatViewModel as an (Int) -> Unit callback that passes the index to readListIndex.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_19_1(
    private val receiver: ChatViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        receiver.readListIndex(index)
    }
}
