package ru.dalmenix.search2.activities.support.ui

import ru.dalmenix.search2.activities.support.paging.TicketMessageItem

internal class ItemsIndexedContentType(
    private val items: List<TicketMessageItem>,
) : (Int) -> Any? {
    /**
     * A Polling type equal to 0, 1 or 2 shares the reuse pool of that fixed kind.
     */
    override fun invoke(index: Int): Any? {
        // Content type per item kind; polling items use their own type
        return when (val item = items[index]) {
            is TicketMessageItem.Message -> 1
            is TicketMessageItem.DateSeparator -> 0
            is TicketMessageItem.Polling -> item.type
            is TicketMessageItem.Closed -> 2
        }
    }
}
