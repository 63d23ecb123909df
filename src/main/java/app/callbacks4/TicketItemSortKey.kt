/*
 * Keys chat list items by ticket message id, and date separators by their date in millis. The
 * index is unused.
 */
package app.callbacks4

import app.chat.list.MessageItem

public class TicketItemSortKey : Function2<Int, MessageItem, Any> {
    public override operator fun invoke(index: Int, item: MessageItem): Any = when (item) {
        is MessageItem.Message2 -> item.ticketMessage.id
        is MessageItem.DateSeparator -> item.date.millis
        is MessageItem.Polling -> item.ticketMessage.id
        is MessageItem.Closed -> item.ticketMessage.id
    }
}
