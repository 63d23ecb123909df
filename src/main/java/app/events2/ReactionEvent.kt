/*
 * Data class: equal fromId and messageId make two reactions equal.
 */
package app.events2

data class ReactionEvent(val fromId: Long, val messageId: Long) : MarkerType
