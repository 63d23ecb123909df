/*
 * Wraps a ChatFragment as a (Long) -> Unit callback that passes the id to showImage.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_12_1(
    private val receiver: ChatFragment
) : Function1<Long, Unit> {
    override fun invoke(id: Long): Unit = receiver.showImage(id)
}
