package app.chat

/**
 * Stores the pair as-is in scrollPositions; no other state field changes.
 */
class ChatStateReducer(private val receiver: ChatViewModel) : Function1<Pair<*, *>, Unit> {
    override fun invoke(it: Pair<*, *>) {
        @Suppress("UNCHECKED_CAST")
        receiver.updateState(receiver.state.copy(scrollPositions = it as Pair<Int, Int>))
    }
}
