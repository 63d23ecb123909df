package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import app.uistate.MessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

/**
 * Автоматически скроллит список к началу, когда в [messagesFlow]
 * появляется новое самое свежее сообщение.
 * */
internal class MessagesAutoscroll(
    private val messagesFlow: Flow<List<MessageItem>>,
    private val newestId: Ref.ObjectRef<Long?>,
    private val isFirstAutoscrollPass: Ref.BooleanRef,
    private val lazyListState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        messagesFlow.collectLatest { messages ->
            val message = messages.getNewestMessage()
                ?: return@collectLatest // Если ничего нет, то [newestId.element] остается null

            val newest = newestId.element
            // The first non-empty list only records the newest id, so opening the chat never
            // scrolls.
            if (newest == null) {
                newestId.element = message.common.idLocal
                return@collectLatest
            }

            if (newest == message.common.idLocal) {
                // Если новейший id не изменился,
                // то авто-скролл не нужен, только обновляем id
                newestId.element = message.common.idLocal
                return@collectLatest
            }

            // collectLatest cancels this wait when a newer list arrives, so a burst of messages
            // gives one scroll.
            delay(80)
            // Index 0 is the newest item, so below 2 means the user is already near the newest
            // messages.
            val shouldAutoScroll = isFirstAutoscrollPass.element
                    || message.common.isOwner
                    || lazyListState.firstVisibleItemIndex < 2
            // Если есть новые сообщение, но пользователь потрогал экран,
            // то не надо делать авто-скролл, ему будет непонятно

            if (shouldAutoScroll) {
                if (isFirstAutoscrollPass.element) {
                    isFirstAutoscrollPass.element = false
                }
                // Автоматически скроллим вниз
                if (lazyListState.firstVisibleItemIndex > 3) {
                    // From more than three items away, jump at once instead of animating a long
                    // scroll.
                    lazyListState.scrollToItem(0)
                } else {
                    lazyListState.animateScrollToItem(0)
                }
            }
            // Recorded even when no scroll happened, so the same message never triggers it later.
            newestId.element = message.common.idLocal
        }
    }
}
