/*
 * Sends a text with attachments into an existing support ticket while the chat is held in a
 * sending state. A non-success result or any thrown error passes the text back through
 * fillEditingText and shows an error, and the finally block resets both flags in every outcome.
 */
package support.chat

import app.vo.FileAttach
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.repositories.support.SendTicketMessageResult
import ticket.SendMessageType

internal suspend fun sendMessageJob(
    chat: SupportChat,
    chatId: Int,
    text: String,
    attachments: ArrayList<FileAttach.FileAttachUFile>,
    pendingMessages: List<FileAttach.FileAttachUFile>,
) {
    chat.setLoading(false)
    chat.setSending(true)
    try {
        try {
            chat.clearInput()
            // This is the id of the first message in the first page the flow emits, or 0 when
            // nothing is emitted or that page has no messages; it is passed on to
            // sendTicketMessage.
            val lastMessageId =
                chat.host.repository.getTickets(chatId, 20)
                    .messagesFlow
                    .firstOrNull()
                    ?.messages
                    ?.firstOrNull()
                    ?.id ?: 0
            val result = chat.host.repository.sendTicketMessage(chatId, text, attachments, lastMessageId, 40)
            when (result.type) {
                SendMessageType.Success -> Unit
                else -> {
                    fillEditingText(chat, chatId, text, pendingMessages)
                    // An unrecognised data type throws here, so the catch below calls
                    // fillEditingText a second time and shows that message.
                    val error = when (val data = result.data) {
                        is SendTicketMessageResult.SendTicketMessageData.SendLimitErrorData -> data.errorMessage
                        is SendTicketMessageResult.SendTicketMessageData.SendMessagesErrorData -> data.errorMessages.firstOrNull()
                        else -> throw Exception("Have unknown error when creating message.")
                    }
                    if (error != null) {
                        chat.host.showError(error)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of being shown as an error.
            throw e
        } catch (e: Throwable) {
            fillEditingText(chat, chatId, text, pendingMessages)
            chat.host.showError(e.message ?: "Have unknown error when creating message.")
        }
    } finally {
        chat.setSending(false)
        chat.setLoading(true)
    }
}
