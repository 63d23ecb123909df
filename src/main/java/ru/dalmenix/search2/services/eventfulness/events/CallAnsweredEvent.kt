package ru.dalmenix.search2.services.eventfulness.events

/**
 * The call [statusData] with the user [fromId] was answered.
 */
class CallAnsweredEvent(
    val fromId: Long,
    val statusData: String
) : Event
