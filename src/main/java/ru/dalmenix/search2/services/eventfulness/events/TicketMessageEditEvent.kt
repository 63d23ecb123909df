/*
 * Event carrying the sender, ticket and message ids of an edited message.
 */
package ru.dalmenix.search2.services.eventfulness.events

class TicketMessageEditEvent(
    val fromId: Long,
    val ticketId: Int,
    val messageId: Int
) : Event
