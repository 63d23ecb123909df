package app.chat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.BubbleState
import app.chat.ui.MessageWithMenu
import app.ui.haptics.rememberHaptics
import app.ui.lists.InfiniteList
import app.ui.lists.InfiniteListState
import app.ui.swipe.SwipeAction
import app.ui.swipe.SwipeableActionsBox
import app.ui.swipe.SwipeableActionsState
import app.ui.theme.LocalAppColors
import app.uistate.MessageItem
import app.uistate.OpponentState
import app.uistate.OwnerState
import app.voice.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt
import ru.dalmenix.search2.repositories.FeedsRepository
import mint.dating.R

/**
 * Список сообщений чата
 */
@Composable
fun MessageList(
    messagesFlow: Flow<List<MessageItem>?>,
    unreadCount: Int,
    scrollToIndex: Int,
    opponentState: OpponentState,
    listState: InfiniteListState,
    isVisible: Boolean,
    isOnline: Boolean,
    onReplayClick: (MessageItem) -> Unit,
    onReactionClick: (MessageItem, String) -> Unit,
    onReaction: (MessageItem, String) -> Unit,
    onAction: (MessageItem, Int) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onOpenFeed: (MessageItem) -> Unit,
    onCall: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    fetchAd: () -> Unit,
    onChangeListScroll: (Int) -> Unit,
    onUpdateListScroll: (Pair<Int, Int>) -> Unit,
    onVisibleMessagesChanged: (List<MessageItem>) -> Unit,
    scrollToMessageEvent: Flow<Long>,
    scrollToMessageId: Long?,
    scrollToIndexStep: Int,
    isPlaying: PlaybackState,
    playStopVoice: (MessageItem) -> Unit,
    feedsRepository: FeedsRepository,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
    ownerState: OwnerState,
    canCall: Boolean,
    getIntroPromptFlow: () -> Flow<String?>,
    onSendClick: (String, Boolean) -> Unit,
    onEditClick: (String, Boolean) -> Unit
) {
    val listScrollState = listState.scrollPositions
    val messages by messagesFlow.collectAsState(initial = null)
    val firstUnreadMessageId = remember { mutableStateOf<Long?>(null) }
    LaunchedEffect(scrollToIndex) {
        // This suspends until the first non-null list, so the id comes from loaded data. A new
        // scrollToIndex cancels the wait and starts over.
        val loaded = messagesFlow.filterNotNull().first()
        // scrollToIndex counts from 1, so the badge goes above loaded[scrollToIndex - 1]. For
        // example, 3 marks loaded[2]. Zero or less clears the badge, and an index past the end
        // gives null, so no badge shows.
        firstUnreadMessageId.value = if (scrollToIndex > 0) loaded.getOrNull(scrollToIndex - 1)?.id else null
    }
    // The second and third fields are read only on first composition, so later changes to
    // scrollPositions don't move this state.
    val lazyListState = rememberLazyListState(listScrollState.second, listScrollState.third)
    val selectedMessageId = remember { mutableStateOf<Long?>(null) }

    // Nothing is drawn until the flow emits a non-null list, but the scroll-event effect below
    // runs regardless.
    if (messages != null) {
        Box(Modifier.fillMaxSize()) {
            InfiniteList(
                messages!!,
                listState,
                onRefresh,
                onAppend,
                onErrorShowed,
                {
                    ChatListHeader(isOnline, opponentState, getIntroPromptFlow, fetchAd, onSendClick, onEditClick, isVisible)
                },
                onChangeListScroll,
                lazyListState,
                true,
                Arrangement.spacedBy(10.dp, Alignment.Bottom),
                PaddingValues(vertical = 16.dp),
                10
            ) {
                // messages is non-null inside this branch; orEmpty only satisfies the delegated
                // property's nullable type.
                items(messages.orEmpty()) { item ->
                    Column {
                        // The badge is matched by id, not position, so it stays on the same
                        // message as items are added.
                        if (item.id == firstUnreadMessageId.value) {
                            NewMessagesBadge()
                        }
                        VoiceMessageItem(
                            item,
                            isOnline,
                            onReplayClick,
                            onReactionClick,
                            onReaction,
                            onAction,
                            onAttachClick,
                            onOpenFeed,
                            onCall,
                            scrollToMessageId,
                            scrollToIndexStep,
                            isPlaying,
                            playStopVoice,
                            feedsRepository,
                            forbidPermission,
                            allowPermission,
                            ownerState,
                            canCall,
                            selectedMessageId.value
                        ) { selectedMessageId.value = it }
                    }
                }
            }
            LaunchedEffect(lazyListState) {
                // Index and offset are read in one snapshot, so the pair is consistent. Equal
                // consecutive pairs are not re-sent.
                snapshotFlow { lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset }
                    .collect { onUpdateListScroll(it) }
            }
            LaunchedEffect(lazyListState, messages) {
                snapshotFlow {
                    // A layout index with no matching message gives null and is dropped. The
                    // effect is keyed on messages, so the lambda always reads the current list.
                    lazyListState.layoutInfo.visibleItemsInfo.mapNotNull { messages?.getOrNull(it.index) }
                }.collect { onVisibleMessagesChanged(it) }
            }
            ScrollToBottomButton(
                lazyListState,
                unreadCount,
                Modifier.align(Alignment.BottomEnd).padding(16.dp)
            )
        }
    }

    // Assigning this local changes only the copy captured by the effect below; that effect keeps
    // the copy from its first composition for its whole lifetime.
    var pendingScrollMessageId: Long? = remember<Long?> { null }
    var isFirstScroll = remember { true }
    // Прокрутка к сообщению по событию
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector never restarts while the list stays in composition.
        scrollToMessageEvent.collect { messageId ->
            pendingScrollMessageId = messageId
            // Only the first non-null list at this moment is searched. If the id is not in it,
            // nothing scrolls, and later loads don't retry.
            val loaded = messagesFlow.filterNotNull().first()
            val index = loaded.indexOfFirst { it.id == pendingScrollMessageId }
            if (index >= 0) {
                // The first successful jump is instant and later ones animate. A miss leaves
                // isFirstScroll unchanged.
                if (isFirstScroll) {
                    lazyListState.scrollToItem(index)
                } else {
                    lazyListState.animateScrollToItem(index)
                }
                isFirstScroll = false
                pendingScrollMessageId = null
            }
        }
    }
}

/**
 * Элемент списка: сообщение с контекстным меню и ответом свайпом
 */
@Composable
fun VoiceMessageItem(
    message: MessageItem,
    isVisible: Boolean,
    onReplayClick: (MessageItem) -> Unit,
    onReactionClick: (MessageItem, String) -> Unit,
    onReaction: (MessageItem, String) -> Unit,
    onAction: (MessageItem, Int) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onOpenFeed: (MessageItem) -> Unit,
    onCall: () -> Unit,
    scrollToMessageId: Long?,
    scrollToIndex: Int,
    isPlaying: PlaybackState,
    playStopVoice: (MessageItem) -> Unit,
    feedsRepository: FeedsRepository,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
    ownerState: OwnerState,
    isOwn: Boolean,
    selectedMessageId: Long?,
    onSelectMessage: (Long?) -> Unit
) {
    val isMenuShown = remember { mutableStateOf(false) }
    MessageWithMenu(
        {
            MessagesFooter(
                isLoading = isVisible && !isMenuShown.value &&
                    message is MessageItem.UserMessage && canBeReplied(message),
                onRetry = { onReplayClick(message) }
            ) {
                MessageItem(
                    message,
                    { onReactionClick(message, it) },
                    onAttachClick,
                    { onAction(message, it) },
                    onOpenFeed,
                    onCall,
                    isVisible,
                    scrollToMessageId,
                    scrollToIndex,
                    isPlaying,
                    playStopVoice,
                    feedsRepository,
                    forbidPermission,
                    allowPermission,
                    ownerState,
                    isOwn
                )
            }
        },
        { isVisible && message is MessageItem.UserMessage },
        { reaction: String, isSelected: Boolean ->
            isMenuShown.value = false
            // The menu closes first. A reaction already selected goes to onReactionClick, and a
            // new one goes to onReaction.
            if (isSelected) onReactionClick(message, reaction) else onReaction(message, reaction)
        },
        { action: Int -> onAction(message, action) },
        selectedMessageId,
        onSelectMessage,
        LocalChatStyle.current
    )
}

/**
 * Обёртка с ответом на сообщение свайпом
 */
@Composable
fun MessagesFooter(
    isLoading: Boolean,
    onRetry: () -> Unit,
    content: @Composable () -> Unit
) {
    if (!isLoading) {
        content()
    } else {
        Box(contentAlignment = Alignment.CenterEnd) {
            val haptics = rememberHaptics()
            val background = Color.Transparent
            val swipeAction = SwipeAction(background) {
                haptics.perform()
                onRetry()
            }
            // The same 48dp value is the swipe threshold and the limit of the icon's travel in
            // ReplyIcon.
            val swipeThreshold = 48.dp
            // The swipe offset is kept across recompositions.
            val swipeState = remember { SwipeableActionsState() }
            ReplyIcon(swipeState.offset.value, swipeThreshold)
            SwipeableActionsBox(null, swipeState, null, listOf(swipeAction), swipeThreshold, background) {
                content()
            }
        }
    }
}

/**
 * Обработчик различных типов сообщений
 */
@Composable
fun MessageItem(
    item: MessageItem,
    onReactionClick: (String) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onAction: (Int) -> Unit,
    onOpenFeed: (MessageItem) -> Unit,
    onCall: () -> Unit,
    isVisible: Boolean,
    scrollToMessageId: Long?,
    scrollToIndex: Int,
    isPlaying: PlaybackState,
    playStopVoice: (MessageItem) -> Unit,
    feedsRepository: FeedsRepository,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
    ownerState: OwnerState,
    isOwn: Boolean
) {
    when (item) {
        is MessageItem.TextMessage -> {
            TextMessageContent(item, onReactionClick, onAttachClick, onAction, isVisible)
        }

        is MessageItem.StickerMessage -> {
            StickerMessageContent(item, isVisible, onReactionClick, onAttachClick)
        }

        is MessageItem.VoiceMessage -> {
            // Only the voice message whose id equals scrollToMessageId gets live playback and
            // position. For example, with scrollToMessageId = 7, message 7 gets isPlaying and
            // scrollToIndex, and every other voice message shows Idle at 0.
            val isCurrent = remember(scrollToMessageId) {
                val messageId = item.message.id
                mutableStateOf(scrollToMessageId != null && scrollToMessageId == messageId)
            }
            val playbackState = remember(isCurrent.value, isPlaying) {
                mutableStateOf(if (isCurrent.value) isPlaying else PlaybackState.Idle)
            }
            val position = remember(isCurrent.value, scrollToIndex) {
                mutableIntStateOf(if (isCurrent.value) scrollToIndex else 0)
            }
            VoiceMessageContent(
                item,
                playbackState.value,
                position.intValue,
                isVisible,
                onReactionClick,
                onAttachClick,
                playStopVoice
            )
        }

        is MessageItem.FeedMessage -> {
            FeedMessageContent(item, feedsRepository, isVisible, onOpenFeed, onAttachClick)
        }

        is MessageItem.CallPermissionMessage -> {
            CallPermissionMessageContent(item, isOwn, ownerState.canCall, forbidPermission, allowPermission, onCall)
        }

        is MessageItem.CallMessage -> {
            CallMessageContent(item)
        }

        is MessageItem.DateSeparatorItem -> {
            DateSeparator(item.date)
        }
    }
}

/**
 * Кнопка "Перейти вниз" с анимацией
 */
@Composable
fun ScrollToBottomButton(
    scrollState: LazyListState,
    count: Int,
    modifier: Modifier
) {
    val threshold = 32.dp
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }
    // count > 0 is the value for the first frame, before the flow emits. The button shows while
    // there are unread messages, or once the list is past its first item or more than 32dp into
    // it.
    val isVisible by produceState(count > 0, scrollState, count, threshold) {
        snapshotFlow {
            count > 0 || scrollState.firstVisibleItemIndex > 0 ||
                scrollState.firstVisibleItemScrollOffset > thresholdPx
        }.collect { value = it }
    }
    val scope = rememberCoroutineScope()
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = scaleIn(tween(300, easing = FastOutSlowInEasing), initialScale = 0.7f) +
            fadeIn(tween(200, easing = LinearEasing)),
        exit = scaleOut(tween(200, easing = FastOutSlowInEasing), targetScale = 0.7f) +
            fadeOut(tween(200, easing = LinearEasing))
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable { scope.launch { scrollState.animateScrollToItem(0) } },
            contentAlignment = Alignment.Center
        ) {
            // With no unread messages the box stays empty.
            if (count > 0) {
                Text(text = count.toString())
            }
        }
    }
}

/**
 * Разделитель «новые сообщения»
 */
@Composable
fun NewMessagesBadge() {
    val text = stringResource(R.string.fragment_chat_new_messages_item)
    val chatStyle = LocalChatStyle.current
    val style = chatStyle.textStyle.merge(TextStyle(color = chatStyle.secondaryTextColor))
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 4.dp, bottom = 16.dp),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = style
    )
}

@Composable
fun ReplyIcon(offset: Float, maxOffset: Dp) {
    val density = LocalDensity.current
    val maxOffsetPx = with(density) { maxOffset.toPx() }
    val size = 24.dp
    val sizePx = with(density) { size.toPx() }
    // The drag offset is clamped at -maxOffsetPx, then shifted right by one icon width. With 48dp,
    // a 24dp icon and density 2, a drag of -150px gives -96 + 48 = -48px, and no drag gives +48px.
    val translation = max(offset, 0 - maxOffsetPx) + sizePx
    val icon = painterResource(R.drawable.ic_sticks_menu_reply)
    val tint = LocalAppColors.current.icon
    Icon(
        icon,
        null,
        Modifier
            .size(size)
            .offset { IntOffset(translation.roundToInt(), 0) },
        tint
    )
}

/**
 * Определяет, можно ли ответить на сообщение
 */
fun canBeReplied(message: MessageItem.UserMessage): Boolean {
    // Deleted messages and those still SENDING or PENDING cannot be replied to; every other status
    // can.
    return !(message.info.isDeleted ||
        message.info.status == BubbleState.SENDING ||
        message.info.status == BubbleState.PENDING)
}
