package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] answers the call [statusData]; [sdp] is the answer's session description.
 */
class CallAnswerEvent(
    val fromId: Long,
    val statusData: String,
    val sdp: String
) : Event
