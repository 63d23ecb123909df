package ru.dalmenix.search2.services.eventfulness.events

/**
 * A message of the dialog with fromId was edited; messageId names the edited message.
 */
class EditMessageEvent(
    val fromId: Long,
    val messageId: Long
) : Event
