/*
 * Works as the separator function for insertSeparators: it gets neighbouring plates and returns
 * the header to place between them, or null for none.
 */
package ru.dalmenix.search2.activities.support.model

import ru.dalmenix.search2.activities.support.paging.TicketItem

internal object TicketHeaderSeparator : (TicketItem.Plate?, TicketItem.Plate?) -> TicketItem? {
    // Фиксированные отрицательные id для заголовков
    override fun invoke(before: TicketItem.Plate?, after: TicketItem.Plate?): TicketItem? {
        return if (before == null && after != null) {
            if (after.ticket.closedAt != null) {
                TicketItem.HeaderClosed(-2)
            } else {
                TicketItem.HeaderOpened(-1)
            }
        } else if (before != null && before.ticket.closedAt == null && after?.ticket?.closedAt != null) {
            TicketItem.HeaderClosed(-3)
        } else {
            null
        }
    }
}
