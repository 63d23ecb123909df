/*
 * Builds the chat screen's Compose UI by wiring ChatScreen to the fragment and its view model.
 * Data comes from the view model as flows and state holders. Callbacks are split: sending,
 * replies, gifts, scrolling and voice playback go to the view model, while profile and group
 * navigation, reactions, the message menu and voice-recording confirm or cancel go to the
 * fragment. Only inputState is turned into Compose state here; the other values are passed on as
 * they are.
 */
package ru.dalmenix.search2.activities.chat

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.dalmenix.search2.core_ui.theme.ChatTheme

/**
 * Keeps the fragment rather than the view model, so fragment.viewModel is read again on every
 * composition and must be reachable whenever Content runs.
 */
internal class ChatFragmentContent(
    private val fragment: ChatFragment
) {
    @Composable
    fun Content() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default. Reading its value below makes Content recompose on each new input state.
        val sendMessageState = fragment.viewModel.inputState.collectAsStateWithLifecycle()
        ChatTheme {
            // maxVoiceRecordDurationMillis is passed as a plain Long read at composition time,
            // unlike the neighbouring holders that go in unread.
            ChatScreen(
                announcementsMessages = fragment.viewModel.messagesFlow,
                unreadMessagesAmount = fragment.viewModel.unreadMessagesAmount,
                newMessageAmount = fragment.viewModel.newMessagesAmount,
                newMessageMentionAmount = fragment.viewModel.newMessagesAllAmount,
                scrollToMessageEvent = fragment.viewModel.scrollToMessageEvent,
                sendMessageState = sendMessageState.value,
                listState = fragment.viewModel.listState,
                opponentState = fragment.viewModel.opponentState,
                isProgress = fragment.viewModel.isProgress,
                maxVoiceRecordDurationMillis = fragment.viewModel.maxDurationMillis.longValue,
                onSend = fragment.viewModel::send,
                onLoadMessages = fragment.viewModel::loadMessages,
                onOpenProfile = fragment::openUserProfile,
                onGroupClick = fragment::openGroup,
                onVoiceCancel = fragment::onVoiceCancel,
                onVoiceConfirm = fragment::onVoiceConfirm,
                onCloseReply = fragment.viewModel::onCloseReply,
                onMessageChanged = fragment.viewModel::onMessageChanged,
                onReactionAdd = fragment::onReactionAdd,
                onReactionRemove = fragment::onReactionRemove,
                onMessageLongClick = fragment::openMessageMenu,
                onReplyClick = fragment::onReplyClick,
                onVoicePosition = fragment::onVoicePositionSeekTo,
                onSent = fragment::onSent,
                onSetAc = fragment.viewModel::onSetAc,
                onRemoveAc = fragment.viewModel::removeAc,
                onCloseGift = fragment.viewModel::onCloseGift,
                onAddGift = fragment.viewModel::onAddGift,
                onScrollListener = fragment.viewModel::onScrollListener,
                currentVoiceId = fragment.viewModel.currentVoiceId,
                currentVoicePosition = fragment.viewModel.currentVoicePosition,
                isPlaying = fragment.viewModel.isPlaying,
                onVoice = fragment.viewModel::onVoice,
                feedsRepository = fragment.viewModel.feedsRepository,
                onGiftShowcaseShowProgress = fragment.viewModel::onGiftFeedShowProgress,
                onGiftShowcasePurchase = fragment.viewModel::onGiftFeedPurchase,
                ownerState = fragment.viewModel.ownerState,
                onGiftShowcaseShowMore = fragment.viewModel::showMoreFeeds
            )
        }
    }
}
