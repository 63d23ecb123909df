/*
 * Holds a ticket's id, message and unreadCount, with Joda-Time timestamps; closedAt may be null.
 */
package ru.dalmenix.search2.repositories.support.data

import org.joda.time.DateTime

data class Ticket(
    val id: Int,
    val updatedAt: DateTime,
    val closedAt: DateTime?,
    val message: String,
    val unreadCount: Int,
)
