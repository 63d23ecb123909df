/*
 * Event signalling that the ticket with this id changed.
 */
package ru.dalmenix.search2.services.eventfulness.events

class TicketChangedEvent(
    val ticketId: Long
) : Event
