/*
 * Renders one row of a lazy chat list by index. It looks up the item, may insert a spacer, draws
 * the item through ListItem, and then may add a new-items separator under it. The current item is
 * read from items but the previous one from listData, so both lists must line up by index.
 * Expanded-message state is shared through expandedId, which a long click overwrites, so only one
 * id is held as expanded at a time.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.data.OwnerState
import ru.dalmenix.search2.repositories.FeedsRepository

internal class ChatListRowContent(
    private val items: List<ChatItemVO>,
    private val onReplayClick: (id: Long) -> Unit,
    private val onReactionClick: (item: ChatItemVO.ChatMessage, reactionCode: String) -> Unit,
    private val onReaction: (id: Long, reactionCode: String) -> Unit,
    private val onAction: (id: Long, action: Int) -> Unit,
    private val onAttachClick: (id: Long) -> Unit,
    private val onOpenFeed: (feedId: Long) -> Unit,
    private val onCall: () -> Unit,
    private val currentVoiceId: Long?,
    private val currentVoicePosition: Int,
    private val isPlaying: VoiceState,
    private val playStopVoice: (ChatItemVO.Voice) -> Unit,
    private val feedsRepository: FeedsRepository,
    private val forbidPermission: () -> Unit,
    private val allowPermission: () -> Unit,
    private val ownerState: OwnerState,
    private val isProgress: Boolean,
    private val listData: State<List<ChatItemVO>?>,
    private val expandedId: MutableState<Long?>,
    private val newFromId: MutableState<Long?>,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // listData.value is asserted non-null for every index above 0; at index 0 prev is null and
        // no spacer is drawn.
        val prev = if (index > 0) listData.let { it.value }!![index - 1] else null
        // Extra gap between consecutive text messages from different senders
        if (prev is ChatItemVO.Text && item is ChatItemVO.Text && prev.common.isOwner != item.common.isOwner) {
            Spacer(Modifier.height(4.dp))
        }
        // onLongClick is remembered without keys, so the same setter lambda survives
        // recomposition; it writes whatever id it receives, null included, into expandedId.
        ListItem(
            item = item,
            onReplayClick = onReplayClick,
            onReactionClick = onReactionClick,
            onReaction = onReaction,
            onAction = onAction,
            onAttachClick = onAttachClick,
            onOpenFeed = onOpenFeed,
            onCall = onCall,
            currentVoiceId = currentVoiceId,
            currentVoicePosition = currentVoicePosition,
            isPlaying = isPlaying,
            playStopVoice = playStopVoice,
            feedsRepository = feedsRepository,
            forbidPermission = forbidPermission,
            allowPermission = allowPermission,
            ownerState = ownerState,
            isProgress = isProgress,
            expandedId = expandedId.let { it.value },
            onLongClick = remember { { id: Long? -> expandedId.value = id } },
        )
        if (item is ChatItemVO.ChatMessage) {
            val fromId = newFromId.let { it.value }
            val itemId = item.common.id
            // Example: newFromId 42 and a message id of 42 put the separator right under that
            // message; a null newFromId never shows one.
            if (fromId != null && fromId == itemId) {
                NewItemsSeparator()
            }
        }
    }
}
