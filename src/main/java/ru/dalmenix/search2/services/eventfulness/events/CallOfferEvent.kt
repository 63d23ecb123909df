package ru.dalmenix.search2.services.eventfulness.events

/**
 * Another user [fromId] offers the call [statusData]; [sdp] is the offer's session description.
 */
class CallOfferEvent(
    val fromId: Long,
    val statusData: String,
    val sdp: String
) : Event
