/*
 * Draws the lazy list row at a given index. It takes the item from items, adds a small gap when
 * the sender changes, and then passes the item by kind to the matching SupportChatComponents
 * composable.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.activities.support.paging.TicketMessageItem

internal class ItemsIndexedContent(
    private val items: List<TicketMessageItem>,
    private val listData: State<List<TicketMessageItem>>,
    private val components: SupportChatComponents
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be valid for items, or the lookup throws.
        val item = items[index]
        // The previous entry comes from messagesOf(listData), not from items; index 0 has none, so
        // the first row never gets the gap.
        val previous = if (index > 0) SupportChatComponents.messagesOf(listData)[index - 1] else null
        // Extra gap between messages from different senders
        if (item is TicketMessageItem.Message && previous is TicketMessageItem.Message) {
            // The 4.dp spacer appears only between two Message entries whose isOwner values
            // differ, such as an owner message followed by a non-owner one.
            if (item.ticketMessage.isOwner != previous.ticketMessage.isOwner) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // Closed items reuse the message plate with only their ticket message.
        when (item) {
            is TicketMessageItem.Message -> components.MessageItemPlate(
                item.ticketMessage,
                item.imagesLinks
            )
            is TicketMessageItem.DateSeparator -> components.MessageItemDate(item.date)
            is TicketMessageItem.Polling -> components.MessageItemPolling(
                item.ticketMessage.id,
                item.type
            )
            is TicketMessageItem.Closed -> components.MessageItemPlate(item.ticketMessage)
        }
    }
}
