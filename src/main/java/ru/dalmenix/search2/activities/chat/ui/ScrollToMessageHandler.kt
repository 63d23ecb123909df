/*
 * Scrolls the chat list to a requested message by looking up each id from scrollToMessageEvent in
 * the first list messagesFlow emits, then animating to that item's position.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import ru.dalmenix.search2.activities.chat.data.ChatItemVO

private class ScrollToMessageHandler(
    private val scrollToMessageEvent: Flow<Long>,
    private val messagesFlow: Flow<List<ChatItemVO>>,
    private val lazyListState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a lookup or scroll still running when a newer id arrives.
        scrollToMessageEvent.collectLatest { messageId ->
            val messages = messagesFlow.firstOrNull() ?: return@collectLatest
            val index = messages.indexOfFirst { item ->
                item is ChatItemVO.ChatMessage && item.common.id == messageId
            }
            // An id with no matching message gives -1, so no scroll happens.
            if (index >= 0) {
                lazyListState.animateScrollToItem(index)
            }
        }
    }
}
