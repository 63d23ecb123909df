/*
 * Creates a ticket from the new screen's input text, passing ticketId along. On success it clears
 * the input, opens the created ticket's chat and drops the new screen. On failure it shows the
 * first error message and leaves the input as it was.
 */
package support.chat

import java.util.concurrent.CancellationException
import ru.dalmenix.search2.repositories.support.CreateTicketResult
import ticket.TicketType

internal suspend fun startChatJob(
    chat: SupportChat,
    ticketId: Int?,
    screen: SupportChat.Screen.NewScreen,
) {
    chat.setLoading(false)
    chat.setSending(true)
    try {
        try {
            val result = chat.host.repository.createTicket(ticketId, screen.inputText.value.content.toString())
            when (result.type) {
                TicketType.Success -> {
                    chat.clearInput()
                    // The cast expects a Success result to carry CreateTicketPayload; any other
                    // data throws ClassCastException, which the catch below shows as an error.
                    chat.showChat((result.data as CreateTicketResult.CreateTicketData.CreateTicketPayload).ticket.id, null)
                    chat.newScreen = null
                }
                else -> {
                    val error = when (val data = result.data) {
                        is CreateTicketResult.CreateTicketData.LimitErrorData -> data.errorMessage
                        is CreateTicketResult.CreateTicketData.CreateMessagesErrorData -> data.errorMessages.firstOrNull()
                        else -> throw Exception("Have unknown error when creating ticket.")
                    }
                    // An empty errorMessages list gives null here, so nothing is shown for that
                    // failure.
                    if (error != null) {
                        chat.host.showError(error)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            chat.host.showError(e.message ?: "Have unknown error when creating ticket.")
        }
    } finally {
        chat.setSending(false)
        chat.setLoading(true)
    }
}
