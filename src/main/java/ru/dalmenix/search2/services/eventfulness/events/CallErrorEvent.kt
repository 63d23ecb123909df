package ru.dalmenix.search2.services.eventfulness.events

/**
 * The other side of a call reports that its connection failed.
 */
class CallErrorEvent : Event
