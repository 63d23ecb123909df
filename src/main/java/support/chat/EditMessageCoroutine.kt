/*
 * Sends the edited text and attachments of a message from the ticket screen and reflects the
 * outcome in the screen state. Loading is switched off and sending on for the duration, and the
 * finally block restores both whatever happens. On success the input is cleared and editing mode
 * ends. On failure, the first server error message, or a fallback text, goes to the host.
 */
package support.chat

import app.search.filter.TextFilterUtils
import app.support.models.EditMessageType
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import kotlinx.coroutines.CancellationException
import ru.dalmenix.search2.repositories.support.EditTicketMessageResult

internal suspend fun SupportChat.editMessage(
    ticketScreen: SupportChat.ScreenState.TicketScreen,
    message: TicketMessage
) {
    val unknownErrorText = "Have unknown error when editing message."
    val messageId = message.id
    lastError.value = messageId
    setLoading(false)
    setSending(true)
    try {
        // The message's existing attachments are sent first, followed by the image values of the
        // newly picked editing files. Files without an image value are skipped.
        host.repository().editTicketMessageText(
            ticketId = ticketScreen.ticket.id,
            messageId = messageId,
            text = ticketScreen.inputText.value
                .text.toString(),
            attachments = message.attachments.plus(ticketScreen.editingFiles.mapNotNull { it.imageValue })
        )
            .also {
                // A failure result without EditMessagesErrorData throws, so the catch below shows
                // the fallback text. Error data with no messages shows nothing.
                when (it.type) {
                    EditMessageType.Success ->
                        this.ticketScreen?.let {
                            TextFilterUtils.clear(it.inputText)
                            setScreen(
                                it.copy(
                                    editingMessage = null,
                                    editingFiles = listOf()
                                )
                            )
                        }
                    else ->
                        ((it.data as? EditTicketMessageResult.EditTicketMessageData.EditMessagesErrorData)
                            ?: throw Exception(unknownErrorText))
                            .errorMessages.firstOrNull()
                            ?.let(host::showError)
                }
            }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is not reported as an edit error.
        throw e
    } catch (e: Throwable) {
        host.showError(e.message ?: unknownErrorText)
    } finally {
        setSending(false)
        // The flags are restored in the reverse order from how they were set above.
        setLoading(true)
    }
}
