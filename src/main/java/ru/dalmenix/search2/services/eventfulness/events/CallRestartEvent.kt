package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] restarts the connection of the call [statusData] with the new offer [sdp].
 */
class CallRestartEvent(
    val fromId: Long,
    val statusData: String,
    val sdp: String
) : Event
