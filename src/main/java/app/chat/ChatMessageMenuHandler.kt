/*
 * Dispatches a picked message-menu action either to the chat fragment's view model or to the
 * system clipboard. Each branch reads what it needs from the fragment it holds, such as the view
 * model, activity, strings or transition, and then returns. Replies, edits and deletes become
 * view-model calls. Copying stays in the UI layer and ends with a toast.
 */
package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import app.chat.ui.MessageMenuData.Action as MessageAction
import app.uistate.ChatInputAction
import app.uistate.MessageItem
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
            MessageAction.ANSWER -> {
                val viewModel = receiver.viewModel
                // An owned message takes its name from currentProfileInfo and any other message
                // from currentProfile. A missing profile or name gives an empty contact string.
                val senderName =
                    if (message.common.isOwner) {
                        viewModel.currentProfileInfo().profile?.name
                    } else {
                        viewModel.currentProfile().profile?.name
                    }
                viewModel.send(
                    ChatInputAction.ReplyMessage(
                        message =
                            message,
                        contact = senderName ?: "",
                    ),
                )
                return
            }

            MessageAction.COPY -> {
                // Only text messages are copied. Any other kind falls through to the return with
                // no clipboard write and no toast.
                if (message is MessageItem.Text) {
                    val text = message.text
                    clipboard = receiver.requireActivity().getSystemService("clipboard") as ClipboardManager?
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                    }
                    // The message menu closes itself once an action is picked (MessageMenus).
                    val activity = receiver.requireActivity()
                    val copiedNotice = receiver.getString(R.string.fragment_char_message_copied)
                    receiver.transition.showActivityToast(
                        activity = activity,
                        message = copiedNotice,
                    )
                }
                return
            }

            MessageAction.EDIT -> {
                val viewModel = receiver.viewModel
                // The cast to Text below only runs after isEditable passes. A message that fails
                // the check is ignored.
                if (message.isEditable()) {
                    viewModel.send(ChatInputAction.EditMessage(message as MessageItem.Text))
                }
                return
            }

            // DELETE and DELETE_ME both call removeMessage with false, while DELETE_MUTUAL passes
            // true.
            MessageAction.DELETE, MessageAction.DELETE_ME -> {
                val viewModel = receiver.viewModel
                // The view model runs the repository call in its own scope.
                viewModel.removeMessage(message, false)
                return
            }

            MessageAction.DELETE_MUTUAL -> {
                val viewModel = receiver.viewModel
                viewModel.removeMessage(message, true)
                return
            }
        }
    }
}
