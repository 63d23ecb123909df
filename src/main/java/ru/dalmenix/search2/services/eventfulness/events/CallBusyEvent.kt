package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] is busy with another call.
 */
class CallBusyEvent(
    val fromId: Long
) : Event
