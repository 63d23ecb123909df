/*
 * Event for a new ticket message, exposing its sender through fromId().
 */
package ru.dalmenix.search2.services.eventfulness.events

data class NewTicketMessageEvent(
    private val fromId: Long,
    val ticketId: Int
) : UserEvent {
    override fun fromId(): Long {
        return fromId
    }
}
