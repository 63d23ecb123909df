package app.chat

import app.uistate.ChatUiEvent.ChatState

/**
 * Passes each ChatState to viewModel.onStateChanged as a (ChatState) -> Unit callback.
 */
class StateChangeHandler(private val viewModel: ChatViewModel) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        viewModel.onStateChanged(state)
    }
}
