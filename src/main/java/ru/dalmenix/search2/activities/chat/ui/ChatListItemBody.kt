/*
 * Wraps one chat item's rendering inputs in an object that can be called as a composable, so a
 * fixed set of callbacks and playback state can go wherever a plain composable lambda is expected.
 * Calling it renders ListItemMessage and forwards every stored value unchanged, except the
 * reaction callback. That callback is adapted from the item-plus-code form to a single
 * reaction-code argument bound to this item.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.data.OwnerState
import ru.dalmenix.search2.repositories.FeedsRepository

internal class ChatListItemBody(
    private val data: ChatItemVO,
    private val onReplayClick: (id: Long) -> Unit,
    private val onReactionClick: (item: ChatItemVO.ChatMessage, reactionCode: String) -> Unit,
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
    private val animateDelegate: MutableState<Boolean>
) : @Composable () -> Unit {

    // Reactions are only forwarded for chat messages
    private fun reactionCallback(t: ChatItemVO, c: (ChatItemVO.ChatMessage, String) -> Unit, r: String) {
        // Both branches yield Unit; for any item that is not a ChatMessage the reaction code is
        // silently dropped.
        return when(t) {
            is ChatItemVO.ChatMessage -> c.invoke(t, r)
            else -> {}
        }
    }

    @Composable
    override fun invoke() {
        // The reaction lambda is remembered and keyed on data and onReactionClick, so
        // ListItemMessage gets the same instance across recompositions until either key changes.
        // animateDelegate.value is read during composition, so changing that state recomposes this
        // body.
        ListItemMessage(
            item = data,
            onReplayClick = onReplayClick,
            onReactionClick = remember(data, onReactionClick) {
                { x: String -> reactionCallback(data, onReactionClick, x) }
            },
            onAttachClick = onAttachClick,
            onOpenFeed = onOpenFeed,
            onCall = onCall,
            animate = animateDelegate.value,
            currentVoiceId = currentVoiceId,
            currentVoicePosition = currentVoicePosition,
            isPlaying = isPlaying,
            playStopVoice = playStopVoice,
            feedsRepository = feedsRepository,
            forbidPermission = forbidPermission,
            allowPermission = allowPermission,
            ownerState = ownerState,
            isProgress = isProgress,
        )
    }
}
