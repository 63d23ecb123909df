/*
 * Sealed set of list row kinds: a ticket plate, or a header marked opened or closed by an integer
 * key.
 */
package ru.dalmenix.search2.activities.support.paging

import ru.dalmenix.search2.repositories.support.data.Ticket

sealed class TicketItem {

    data class Plate(
            val ticket: Ticket
    ) : TicketItem()

    data class HeaderOpened(
            val key: Int
    ) : TicketItem()

    data class HeaderClosed(
            val key: Int
    ) : TicketItem()
}
