/*
 * Builds the support chat's lazy list. It adds a "ticket_closed" row when the loaded ticket has a
 * closedAt time, then one row per MessageItem held in selectedItem, then a loading row while the
 * list state is loading. Keys come from TicketItemSortKey through IndexedItemRenderer, content
 * types from ItemViewTypeSelector, and ChatItemsRenderer gets the list and both mutable states.
 */
package app.callbacks4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.chat.list.MessageItem
import app.ui.lists.InfiniteListState
import org.joda.time.DateTime

public class TicketListContent(
    private val screen: SupportChatComponents,
    private val ticketState: InfiniteListState,
    private val selectedItem: MutableState<Any?>,
    private val ticketsPanel: MutableState<Any?>
) : Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val b = screen
        val date = b.viewModel
            .getChatViewModel()
            .ticketChat
            .getLoadedState()
        // No closed row is added until the chat state is loaded and closedAt is set.
        if (date != null) {
            val second: DateTime? = date.ticket.closedAt
            if (second != null) {
                scope.item(
                    key = "ticket_closed",
                    content = ChatBubbleContentSlot(b, second)
                )
            }
        }
        // selectedItem.value must be a List; the element type is not checked here, only when items
        // are read.
        val items = selectedItem.value as List<MessageItem>
        val d = items
        val sortKey = TicketItemSortKey()
        val size = d.size
        val keyForIndex = IndexedItemRenderer(sortKey, d)
        val render = ItemViewTypeSelector(d)
        val contentForItem =
            ChatItemsRenderer(
                d,
                selectedItem,
                screen,
                ticketsPanel
            )
        scope.items(
            /* count = */ size,
            /* key = */ keyForIndex,
            /* contentType = */ render,
            /* itemContent = */ contentForItem
        )
        if (ticketState.isLoading) {
            scope.item(
                key = "add_indicator",
                content = ListItemSlot.ADD
            )
        }
        return Unit
    }
}
