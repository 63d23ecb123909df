/*
 * Renders the chat list entry at one index in three steps. If this text message and the previous
 * entry of the list held in selectedIdState are text messages of opposite direction, it emits a
 * 4-unit gap before the item. It then delegates to ChatListItemContentRender.ChatListItem with
 * every constructor value except selectedIdState and reactionState, plus the current reply id and
 * a stored reply updater. Finally, it shows MessageFooter under the message whose id equals
 * reactionState.
 */
package app.chat2

import app.links.UiStateUtils
import app.uistate.MessageItem
import app.uistate.OwnerState
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Item content of the chat list: a gap between text messages of different direction,
 * the item itself and, for the matching message, its footer.
 */
class ChatListItemContent(
    val items: List<MessageItem>,
    val isLoading: Boolean,
    val onItemClick: (MessageItem) -> Unit,
    val renderOwnBubble: kotlin.jvm.functions.Function2<*, *, *>,
    val renderPartnerBubble: kotlin.jvm.functions.Function2<*, *, *>,
    val renderSystemBubble: kotlin.jvm.functions.Function2<*, *, *>,
    val onRetry: (MessageItem) -> Unit,
    val onScrollAction: Function1<*, *>,
    val onEmptyClick: () -> Unit,
    val lastReadId: Long?,
    val unreadCount: Int,
    val resources: UiStateUtils,
    val onLoadMore: (FeedsRepository) -> Unit,
    val chatRepository: FeedsRepository,
    val onBottomReached: () -> Unit,
    val onTopReached: () -> Unit,
    val listState: OwnerState,
    val hasMoreMessages: Boolean,
    val selectedIdState: androidx.compose.runtime.MutableState<List<MessageItem>?>,
    val replyState: androidx.compose.runtime.MutableState<Long?>,
    val reactionState: androidx.compose.runtime.MutableState<Long?>
) : en.p_2<k0.e_2, Int, p1.o_2, Int, Unit> {
    override fun d(scope: k0.e_2, index: Int, composer: p1.o_2, changed: Int) {
        var changed = changed
        if (changed and 6 == 0) {
            changed = changed or if (composer.X(scope)) 4 else 2
        }
        // Bits 48 hold the index slot: 32 when e reports the index as different, 16 otherwise.
        if (changed and 48 == 0) {
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // Mask 147 covers bit 1 and both parameter slots. The value 146 (0x92) makes the second
        // argument false, and then only P runs.
        if (composer.w(changed and 1, changed and 147 != 146)) {
            val item = items[index]
            composer.Y(979755799)
            // The neighbour is read from selectedIdState, not from items. Its value must be
            // non-null whenever index > 0, or the !! throws. Index 0 has no neighbour and never
            // gets a gap.
            val nextItem = if (index > 0) selectedIdState.value!![index - 1] else null
            if (item is MessageItem.TextMessage && nextItem is MessageItem.TextMessage &&
                item.properties.isOutgoing != nextItem.properties.isOutgoing
            ) {
                composer.Y(980041029)
                ChatUtils.Gap(g2.h_2.a_2.b, 4f, composer)
                composer.S()
            } else {
                composer.Y(970687709)
                composer.S()
            }
            val replyState = this.replyState
            val replyId = replyState.value
            // A ReplyStateUpdater over replyState is built only when G returns the p1.o_2.a_2.a
            // sentinel, and is then handed to x. So the same function object can reach
            // ChatListItem on later passes.
            var callback = composer.G()
            if (callback === p1.o_2.a_2.a) {
                callback = ReplyStateUpdater(replyState)
                composer.x(callback)
            }
            val fn = callback as Function1<*, *>
            ChatListItemContentRender.ChatListItem(
                item,
                isLoading,
                onItemClick,
                renderOwnBubble,
                renderPartnerBubble,
                renderSystemBubble,
                onRetry,
                onScrollAction,
                onEmptyClick,
                lastReadId,
                unreadCount,
                resources,
                onLoadMore,
                chatRepository,
                onBottomReached,
                onTopReached,
                listState,
                hasMoreMessages,
                replyId,
                fn,
                composer,
                0
            )
            if (item is MessageItem.MessageWithSender) {
                val reactionId = reactionState.value
                val messageId = item.properties.id
                // The footer appears only when reactionState holds exactly this message's id. A
                // null state or a non-sender item shows none, and 970687709 keys the empty groups.
                if (reactionId != null && reactionId == messageId) {
                    composer.Y(981481754)
                    ChatListItemContentRender.MessageFooter(0, composer)
                } else {
                    composer.Y(970687709)
                }
            } else {
                composer.Y(970687709)
            }
            // The first S closes the footer group opened by whichever branch ran. The second
            // closes the group opened with 979755799.
            composer.S()
            composer.S()
        } else {
            composer.P()
        }
    }
}
