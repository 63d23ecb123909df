package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user [fromId] reports whether their microphone is on ([audio]).
 */
class CallInfoEvent(
    val fromId: Long,
    val audio: Boolean
) : Event
