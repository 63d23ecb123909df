package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import account.TransitionManager
import androidx.lifecycle.viewModelScope
import app.chat.ui.MessageAction
import app.uistate.ChatInputAction
import app.uistate.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mint.dating.R

internal class ChatMessageMenuHandler(
    private val receiver: ChatFragment,
) : Function2<MessageItem.BaseMessage, MessageAction, Unit> {
    override fun invoke(
        message: MessageItem.BaseMessage,
        action: MessageAction,
    ) {
        val clipboard: ClipboardManager?
        when (action) {
            MessageAction.REPLY -> {
                val viewModel = receiver.getViewModel()
                // Uses the name of whichever side wrote the message, or an empty name if that
                // profile is not loaded.
                val senderName =
                    if (message.common.isOwnMessage) {
                        viewModel.myProfileState.profile?.name
                    } else {
                        viewModel.profileState.profile?.name
                    }
                viewModel.sendAction(
                    ChatInputAction.ReplyMessage(
                        quotedText =
                            message,
                        senderName = senderName ?: "",
                    ),
                )
                return
            }

            MessageAction.COPY -> {
                // Non-text messages are ignored, and the menu stays open for them.
                if (message is MessageItem.TextMessage) {
                    val text = message.text
                    clipboard = receiver.requireActivity().getSystemService("clipboard") as ClipboardManager?
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                    }
                    receiver.hideMessageMenu()
                    val activity = receiver.requireActivity()
                    val str = receiver.getString(R.string.fragment_char_message_copied)
                    TransitionManager.showActivityToast(
                        activity = activity,
                        message = str,
                    )
                }
                return
            }

            MessageAction.EDIT -> {
                val viewModel = receiver.getViewModel()
                if (message.isEditable()) {
                    // The cast throws ClassCastException unless every editable message is a
                    // TextMessage.
                    viewModel.sendAction(ChatInputAction.EditMessage(message as MessageItem.TextMessage))
                }
                return
            }

            // Both actions delete with false. Only DELETE_FOR_ALL passes true.
            MessageAction.COMPLAINT, MessageAction.DELETE -> {
                val viewModel = receiver.getViewModel()
                // Runs on IO so the repository call stays off the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteMessageCoroutine(viewModel, message, false)
                }
                return
            }

            MessageAction.DELETE_FOR_ALL -> {
                val viewModel = receiver.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteMessageCoroutine(viewModel, message, true)
                }
                return
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
