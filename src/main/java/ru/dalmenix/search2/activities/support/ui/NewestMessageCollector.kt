/*
 * Reacts to each list emission by finding the newest message in listData, scrolling to the top
 * when it is new and relevant, and recording its id in the shared newestId.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

import ru.dalmenix.search2.activities.support.paging.TicketMessageItem

import kotlin.jvm.internal.Ref

internal class NewestMessageCollector(
    private val listData: State<List<TicketMessageItem>>,
    private val newestId: Ref.ObjectRef<Int>,
    private val lazyListState: LazyListState,
) : FlowCollector<List<TicketMessageItem>> {
    override suspend fun emit(value: List<TicketMessageItem>) {
        // If listData holds no newest message, emit returns and newestId stays as it is.
        val message = SupportChatComponents.getNewestMessage(listData) ?: return
        // Scroll to a new message if it is the user's own or the list is already near the top
        if (newestId.element != null) {
            if (newestId.element != message.ticketMessage.id) {
                // For example, with stored id 5, a new non-owner id 6 and first visible index 3,
                // there is no scroll, but id 6 is still recorded.
                if (message.ticketMessage.isOwner || lazyListState.firstVisibleItemIndex < 2) {
                    lazyListState.animateScrollToItem(0)
                }
            }
        }
        newestId.element = message.ticketMessage.id
    }
}
