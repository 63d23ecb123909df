package ru.dalmenix.search2.services.eventfulness.events

/**
 * The user fromId put a reaction on the message messageId of the dialog with them.
 */
class ReactionEvent(
    val fromId: Long,
    val messageId: Long
) : Event
