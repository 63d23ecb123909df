/*
 * Wraps a ChatViewModel as a callback that passes a pair of ints unchanged to saveListScroll.
 */
package ru.dalmenix.search2.activities.chat

private class ChatFragmentOnCreateView1_1_1_18_1(
    private val receiver: ChatViewModel
) : Function1<Pair<Int, Int>, Unit> {
    override fun invoke(p0: Pair<Int, Int>) {
        receiver.saveListScroll(p0)
    }
}
