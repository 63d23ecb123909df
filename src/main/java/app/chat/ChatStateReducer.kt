package app.chat

/**
 * Stores the pair as-is in scrollPositions; no other state field changes.
 */
class ChatStateReducer(private val receiver: ChatStateStore) : Function1<Pair<*, *>, Unit> {
    override fun invoke(it: Pair<*, *>) {
        receiver.updateState(receiver.state.copy(scrollPositions = it))
    }
}
