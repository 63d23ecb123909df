package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] hung up the call [statusData].
 */
class CallLeavedEvent(
    val fromId: Long,
    val statusData: String
) : Event
