package ru.dalmenix.search2.services.eventfulness.events

/**
 * A new chat message arrived; the drawer screens refresh their messages badge on it.
 */
class NewMessageEvent : Event
