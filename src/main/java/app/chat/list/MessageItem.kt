/*
 * Defines the closed set of entry kinds a chat list holds, so an exhaustive when over MessageItem
 * covers every case without an else branch.
 */
package app.chat.list

import app.chatimages.ImageLink
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import org.joda.time.DateTime

sealed class MessageItem {
    /**
     * imagesLinks is nullable, so null and an empty list stay distinct values.
     */
    data class Message(
        val ticketMessage: TicketMessage, val imagesLinks: List<ImageLink>?
    ): MessageItem()

    data class DateSeparator(val date: DateTime): MessageItem()
    data class Polling(
        val ticketMessage: TicketMessage, val type: TicketMessage.PromptValue
    ): MessageItem()
    data class Closed(val ticketMessage: TicketMessage): MessageItem()
}
