package ru.dalmenix.search2.services.eventfulness.events

/**
 * An event that comes from another user; fromId is that user's id.
 */
interface UserEvent : Event {
    fun fromId(): Long
}
