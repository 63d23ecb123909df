/*
 * Starts two coroutines in the caller's scope that keep a lazy chat list scrolled: one reacts to
 * each new item list, the other jumps to a message when its id is requested. lastReadId and
 * firstLoad are mutable holders shared with the caller, so their values persist across emissions
 * and calls.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import app.uistate.ChatItem
import app.uistate.ChatItem.MessageWithSender
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

fun CoroutineScope.ChatListEffect(
    itemsFlow: Flow<List<ChatItem>>,
    lastReadId: Ref.ObjectRef<Long?>,
    firstLoad: Ref.BooleanRef,
    listState: LazyListState,
    scrollRequests: Flow<Long>
) {
    launch {
        itemsFlow.collectLatest { list ->
            val item = list.firstOrNull { it is MessageWithSender } as? MessageWithSender ?: return@collectLatest
            val itemId = item.common.id
            // Skips the first list seen, when no id is stored yet, and lists whose first sender
            // message is unchanged.
            if (lastReadId.element != null && lastReadId.element != itemId) {
                delay(80)
                if (firstLoad.element || item.common.isOwner || listState.firstVisibleItemIndex < 2) {
                    if (firstLoad.element) {
                        firstLoad.element = false
                    }
                    // Far from the top it jumps instantly, otherwise animates: index 5 jumps,
                    // index 2 animates.
                    if (listState.firstVisibleItemIndex > 3) listState.scrollToItem(0)
                    else listState.animateScrollToItem(0)
                }
            }
            lastReadId.element = itemId
        }
    }
    launch {
        scrollRequests.collectLatest { id ->
            itemsFlow.firstOrNull()?.indexOfFirst { it is MessageWithSender && it.common.messageId == id }?.also {
                if (it >= 0) listState.animateScrollToItem(it)
            }
        }
    }
}
