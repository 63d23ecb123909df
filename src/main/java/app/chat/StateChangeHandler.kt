package app.chat

import app.uistate.MessageItem.Voice as ChatState

/**
 * Passes each voice message to viewModel.playStopVoice as a (Voice) -> Unit callback.
 */
class StateChangeHandler(private val viewModel: ChatViewModel) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        viewModel.playStopVoice(state)
    }
}
