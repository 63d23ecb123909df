package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] left the call [statusData].
 */
class CallLeftEvent(
    val fromId: Long,
    val statusData: String
) : Event
