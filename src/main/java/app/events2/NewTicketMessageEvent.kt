/*
 * Data class, so events with equal fromId and ticketId are equal.
 */
package app.events2

data class NewTicketMessageEvent(val fromId: Long, val ticketId: Int) : MarkerType
