/*
 * Follows updates for one ticket and copies each emitted ticket into the ticket screen. Collection
 * suspends for as long as the holder's flow keeps emitting.
 */
package support.chat

import app.support.holders.TicketHolder

internal suspend fun SupportChat.collectTicketData(ticketId: Int) {
    val repository = host.repository()
    TicketHolder(
        client = repository.client,
        ticketStorage = repository.ticketStorage, ticketId = ticketId
    ).also {
        it.flow.collect { ticket ->
            with(this.ticketScreen) {
                // Emissions are dropped when no ticket screen is open or the open screen shows
                // another ticket.
                if (this == null || this.ticket.id != ticket.id) return@collect
                this.copy(ticket = ticket).also { screen -> setScreen(screen) }
            }
        }
    }
}
