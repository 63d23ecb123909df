/*
 * Wraps a ChatFragment as a (Long) -> Unit callback that passes the id to openFeed.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_13_1(
    private val receiver: ChatFragment
) : Function1<Long, Unit> {
    override fun invoke(id: Long): Unit = receiver.openFeed(id)
}
