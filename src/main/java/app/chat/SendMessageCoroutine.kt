/*
 * Sends or edits the typed text: returns early while a stub message is pending outside edit mode,
 * snapshots the input state, resets the mode to None, then launches a post or an edit based on the
 * old mode.
 */
package app.chat

import app.chat.ui.ChatInputState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun sendMessageCoroutine(viewModel: ChatViewModel) {
    val state = viewModel.inputStateFlow
    val pendingMessages = viewModel.pendingMessages.value
    // A pending stub blocks new sends, but edits still go through.
    if (pendingMessages != null && (pendingMessages.any { it.isPendingStubMessage }) && state.value.inputMode !is ChatInputState.Edit) {
        return
    }
    // Snapshot is taken before the reset below, which clears messageId that the edit branch still
    // needs.
    val inputStateValue = state.value
    val currentMode = inputStateValue.inputMode
    val textFieldState = inputStateValue.textFieldState
    val messageId = inputStateValue.messageId
    val inputModeId = inputStateValue.getInputModeId()

    val currentText = textFieldState.c().d.toString()

    // Compare-and-set retry changes only inputMode and messageId, keeping fields other writers
    // update concurrently.
    while (true) {
        val prevState = state.value
        val newState = prevState.copy(
            inputMode = ChatInputState.None,
            messageId = null
        )
        if (state.compareAndSet(prevState, newState)) {
            break
        }
    }

    c1.k_2.b(textFieldState)

    when (currentMode) {
        is ChatInputState.None,
        is ChatInputState.Reply,
        is ChatInputState.ReplyVoice,
        is ChatInputState.ReplyFeed,
        is ChatInputState.ReplySticker -> {
            viewModel.sendStatus.f(0)
            viewModel.viewModelScope.launch {
                postTextMessage(viewModel, currentText, inputModeId)
            }
        }

        is ChatInputState.Edit -> {
            // Edit mode without a messageId sends nothing, although the mode was already reset.
            if (messageId != null) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    postEditMessage(viewModel, messageId, currentText)
                }
            }
        }
    }
}
