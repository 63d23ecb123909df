/*
 * Renders the support tickets tab in Compose from the host fragment's model and styles.
 * TicketsList collects the model's ticket item flow into state and hands it to LazyInfiniteList,
 * whose refresh, append, error and scroll callbacks all go back to the same tickets holder. Each
 * item is drawn as a section header or a ticket plate, and a plate tap passes the ticket id to the
 * model's chat. TicketsHeader and TicketPlate take every color and text style from the fragment's
 * ticketsStyles. TicketsExample draws fixed sample data without the model.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.paging.TicketItem
import ru.dalmenix.search2.core_ui.components.paging.LazyInfiniteList
import ru.dalmenix.search2.repositories.support.data.Ticket

/**
 * The tickets tab of the support screen: the user's tickets, open ones first under their header,
 * then the closed ones. Tapping a ticket opens its chat.
 */
class SupportTicketsComponents(private val view: SupportFragment) {

    @Composable
    fun TicketsList() {
        // All the list callbacks below talk to this one holder.
        val tickets = view.model.tickets
        // Until the flow first emits, the list is given no items.
        val items by tickets.itemsFlow.collectAsState(initial = emptyList())
        // Refresh passes on whether the user started it by hand, and the scroll position is handed
        // back to the holder to keep.
        LazyInfiniteList(
            listData = items,
            state = tickets.listState,
            onRefresh = { isManual -> tickets.refreshList(isManual) },
            onAppend = { tickets.appendList() },
            onErrorShowed = { tickets.clearError() },
            emptyContent = {
                Text(
                    text = stringResource(R.string.support_tickets_empty),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    style = view.ticketsStyles.ticketTextStyle
                )
            },
            onSaveScroll = { position -> tickets.saveListScroll(position) },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Headers carry fixed negative keys, tickets their ids, so the keys never clash.
            items(
                count = items.size,
                key = { index ->
                    when (val item = items[index]) {
                        is TicketItem.Plate -> item.ticket.id
                        is TicketItem.HeaderOpened -> item.key
                        is TicketItem.HeaderClosed -> item.key
                    }
                }
            ) { index ->
                when (val item = items[index]) {
                    is TicketItem.Plate -> TicketPlate(item.ticket) {
                        // Only the ticket id goes to the chat model.
                        view.model.chat.showChat(item.ticket.id)
                    }
                    is TicketItem.HeaderOpened -> TicketsHeader(stringResource(R.string.support_tickets_opened))
                    is TicketItem.HeaderClosed -> TicketsHeader(stringResource(R.string.support_tickets_closed))
                }
            }
        }
    }

    /**
     * Its padding adds to the list's 8dp spacing: 8 + 12 = 20dp above the title and 4 + 8 = 12dp
     * before the next item.
     */
    @Composable
    private fun TicketsHeader(title: String) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            style = view.ticketsStyles.ticketTitleStyle
        )
    }

    /**
     * One ticket: its number, the first message and the last update; a closed ticket shows when it
     * was closed instead. Unread answers are counted in a badge, at most 9.
     */
    @Composable
    private fun TicketPlate(ticket: Ticket, onClick: () -> Unit) {
        val styles = view.ticketsStyles
        // Copied to a local so the null checks below smart-cast it. Null means the ticket is open,
        // which picks the open background and the update time.
        val closedAt = ticket.closedAt
        // Clip comes before background so the color follows the rounded corners, and clickable
        // comes before padding so the padded area is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (closedAt == null) styles.ticketOpenedBackgroundColor else styles.ticketClosedBackgroundColor)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text column all the width the badge leaves, so the badge keeps
            // its 24dp.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.support_tickets_item_title, ticket.id),
                    style = styles.ticketTitleStyle
                )
                // Long messages stop at two lines with an ellipsis.
                Text(
                    text = ticket.message,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = styles.ticketTextStyle
                )
                // A closed ticket fills the close-time string with date and time as two separate
                // arguments. An open one shows its update time in a single pattern. Joda writes
                // the month name in the default locale.
                Text(
                    text = if (closedAt != null) {
                        stringResource(
                            R.string.support_tickets_item_time_close,
                            closedAt.toString(DateTimeFormat.forPattern("dd MMMM yyyy")),
                            closedAt.toString(DateTimeFormat.forPattern("HH:mm")),
                        )
                    } else {
                        ticket.updatedAt.toString(DateTimeFormat.forPattern("dd MMMM yyyy HH:mm"))
                    },
                    style = styles.ticketLabelStyle
                )
            }
            // With no unread answers there is neither a badge nor a spacer, so the text column
            // reaches the card's padding.
            if (ticket.unreadCount > 0) {
                Spacer(Modifier.width(12.dp))
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(styles.ticketBadgeColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Three unread shows 3; twelve shows 9.
                    Text(
                        text = ticket.unreadCount.coerceAtMost(9).toString(),
                        style = styles.ticketBadgeTextStyle
                    )
                }
            }
        }
    }

    /**
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     *
     *                      P R E V I E W
     *
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     */

    @Composable
    fun TicketsExample() {
        // Builds header and plate pairs straight in a Column with the same 8dp spacing, without
        // LazyInfiniteList or the model. The plates' taps do nothing.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TicketsHeader(stringResource(R.string.support_tickets_opened))
            TicketPlate(Ticket(2, DateTime.now(), null, "An open ticket.", 3)) {}
            TicketsHeader(stringResource(R.string.support_tickets_closed))
            TicketPlate(Ticket(1, DateTime.now().minusDays(1), DateTime.now(), "A closed ticket.", 0)) {}
        }
    }
}
