package ru.dalmenix.search2.services.eventfulness.events

/**
 * An ICE candidate of the other side of the call [statusData].
 */
class CallCandidateEvent(
    val statusData: String,
    val sdpMid: String,
    val sdpMLineIndex: Int,
    val candidate: String
) : Event
