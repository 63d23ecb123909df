/*
 * Lowers the scroll index to the given value, floored at 0, and only when the index is above it.
 * For example, an index of 10 and a value of -3 give 0.
 */
package app.chat

class ClampScrollIndex(private val receiver: ChatViewModel) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val newIndex = (it as Number).toInt()
        if (receiver.scrollIndex.get() > newIndex) {
            receiver.scrollIndex.set(
                if (newIndex < 0) 0 else newIndex
            )
        }
    }
}
