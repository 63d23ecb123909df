/*
 * Copies a pair of scroll positions into the chat state, casting it unchecked to an Int pair.
 */
package app.chat

class ChatStateReducer(private val receiver: ChatViewModel) : Function1<Pair<*, *>, Unit> {
    override fun invoke(positions: Pair<*, *>) {
        @Suppress("UNCHECKED_CAST")
        receiver.updateState(receiver.state.copy(scrollPositions = positions as Pair<Int, Int>))
    }
}
