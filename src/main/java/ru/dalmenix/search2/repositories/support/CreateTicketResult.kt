/*
 * Models a ticket-creation reply: a result type plus one payload. SupportRepository.createTicket
 * caches the ticket only when the payload is TicketData.
 */
package ru.dalmenix.search2.repositories.support

import ru.dalmenix.search2.repositories.support.data.Ticket
import ru.dalmenix.search2.repositories.support.data.CreateTicketResultType

data class CreateTicketResult(
    val type: CreateTicketResultType,
    val data: CreateTicketData
) {
    /**
     * Sealed, so a when over data needs no else branch.
     */
    sealed interface CreateTicketData {
        data class LimitErrorData(
            val maxTicketsCount: Int,
            val errorMessage: String
        ) : CreateTicketData

        data class MessagesErrorData(val errorMessages: List<String>) : CreateTicketData

        data class TicketData(val ticket: Ticket) : CreateTicketData
    }
}
