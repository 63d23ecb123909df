/*
 * Sealed set of message row kinds: a message, a closing entry, a poll of a given prompt value, or
 * a date separator.
 */
package ru.dalmenix.search2.activities.support.paging

import org.joda.time.DateTime
import ru.dalmenix.search2.repositories.support.data.TicketMessage

sealed class TicketMessageItem {

    data class Message(
            val ticketMessage: TicketMessage,
            val imagesLinks: List<Pair<String, String>>? = null
    ) : TicketMessageItem()

    data class Closed(
            val ticketMessage: TicketMessage
    ) : TicketMessageItem()

    data class Polling(
            val ticketMessage: TicketMessage,
            val type: TicketMessage.PromptValue
    ) : TicketMessageItem()

    data class DateSeparator(
            val date: DateTime
    ) : TicketMessageItem()
}
