/*
 * Shows the chat's messages in a reversed lazy column fed by a flow of items, newest first, with a
 * retry row after them when loading failed and an intro prompt when the chat is empty.
 * ChatMessagesList holds the list state and several effects that watch it. They report the visible
 * items, ask for older pages, report scroll positions, jump to a requested message and run the
 * autoscroll. Each item is drawn by DateRow or MessageRow; MessageRow uses MessageBody for the
 * content, stateMark for the delivery mark, and menuActions with label for its long-press menu.
 * The effects read the latest list through rememberUpdatedState, so new messages do not restart
 * them.
 */
package app.chat.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.nativead.NativeAdItem
import app.chat.ui.BubbleState
import app.chat.ui.MessageMenuData.Action as MessageAction
import app.chat2.LocalChatStyles
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.ui.lists.InfiniteListState
import app.uistate.ChatInputAction
import app.uistate.MessageItem
import app.uistate.OpponentState
import app.uistate.OwnerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import mint.dating.R
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.ui.MessagesAutoscroll
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.repositories.FeedsRepository

/** The place of the chat's message list, between the header and the input panel. */
@Composable
fun MessagesListContainer(content: @Composable BoxScope.() -> Unit) {
    // The box fills whatever space the caller gives it, so the list inside can use fillMaxSize.
    Box(modifier = Modifier.fillMaxSize(), content = content)
}

/**
 * The messages of the chat, newest at the bottom: [messagesFlow] gives them newest first. The list
 * opens at [initialIndex]/[initialOffset]; reaching its oldest message asks for the page before
 * it ([onAppend]); a new newest message is scrolled to as [MessagesAutoscroll] rules; the messages
 * on screen are reported to [onVisibleMessagesChanged] and the first one's index to
 * [onChangeListScroll] while it scrolls and to [onUpdateListScroll] once it stops.
 * A long press opens a message's menu (reactions and actions); an empty chat offers the intro
 * prompt of [getIntroPromptFlow].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatMessagesList(
    messagesFlow: Flow<List<MessageItem>>,
    initialIndex: Int,
    initialOffset: Int,
    opponentState: OpponentState,
    listState: InfiniteListState,
    isEnabled: Boolean,
    showIgnoreBanner: Boolean,
    onReplayClick: (MessageItem) -> Unit,
    onReactionClick: (MessageItem, String) -> Unit,
    onReaction: (MessageItem, String) -> Unit,
    onAction: (MessageItem, MessageAction) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onOpenFeed: (Long) -> Unit,
    onCall: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    fetchAd: () -> NativeAdItem?,
    onChangeListScroll: (Int) -> Unit,
    onUpdateListScroll: (Int) -> Unit,
    onVisibleMessagesChanged: (List<MessageItem>) -> Unit,
    scrollToMessageEvent: SharedFlow<Long>,
    playingMessageId: Long?,
    playingProgress: Int,
    isPlaying: VoiceState,
    playStopVoice: (MessageItem) -> Unit,
    feedsRepository: FeedsRepository?,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
    ownerState: OwnerState,
    isLoading: Boolean,
    getIntroPromptFlow: () -> Flow<String?>,
    onInputEvent: (ChatInputAction) -> Unit,
) {
    // Until the flow first emits, messages is empty, so the intro prompt below can show if nothing
    // is loading.
    val messages by messagesFlow.collectAsState(emptyList())
    // The initial index and offset apply only when the state is first created; later changes to
    // them do not move the list.
    val lazyState = rememberLazyListState(initialIndex, initialOffset)
    // These wrappers let the effects keyed on lazyState read the newest list and append callback
    // without being restarted.
    val currentMessages by rememberUpdatedState(messages)
    val append by rememberUpdatedState(onAppend)

    // The list is reversed: its last item is the oldest message.
    LaunchedEffect(lazyState) {
        // Index 0 is the newest item, so the highest visible index is the oldest on screen.
        // Example: with 30 items and indices 25..29 visible, 29 >= 29 calls append. This check
        // runs again on each change of the visible set, so append can fire more than once for the
        // same page.
        snapshotFlow { lazyState.layoutInfo.visibleItemsInfo.map { it.index } }
            .distinctUntilChanged()
            .collect { visible ->
                val shown = visible.mapNotNull { currentMessages.getOrNull(it) }
                onVisibleMessagesChanged(shown)
                // The error row comes after the last message, so its index also passes this test.
                // With an empty list, size - 1 is -1, so any visible item calls append.
                if (visible.isNotEmpty() && visible.last() >= currentMessages.size - 1) {
                    append()
                }
            }
    }
    // The index and the scrolling flag are compared as a pair, so each change is reported once.
    // Example: dragging from 0 to 3 sends 0..3 to onChangeListScroll, and stopping sends 3 to
    // onUpdateListScroll.
    LaunchedEffect(lazyState) {
        snapshotFlow { lazyState.firstVisibleItemIndex to lazyState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { (index, scrolling) ->
                if (scrolling) onChangeListScroll(index) else onUpdateListScroll(index)
            }
    }
    // The ids are looked up in the list as loaded now. Date separators never match, and an id that
    // is not loaded causes no scroll. Lazy item indices equal list indices because the messages
    // are emitted first and in order.
    LaunchedEffect(scrollToMessageEvent) {
        scrollToMessageEvent.collect { id ->
            val index = currentMessages.indexOfFirst { it is MessageItem.BaseMessage && it.common.id == id }
            if (index >= 0) lazyState.animateScrollToItem(index)
        }
    }
    // This is restarted when lazyState or messagesFlow changes, each time with a new object ref
    // and a boolean ref set to true, and runs in this effect's scope.
    LaunchedEffect(lazyState, messagesFlow) {
        MessagesAutoscroll(messagesFlow, Ref.ObjectRef(), Ref.BooleanRef().apply { element = true }, lazyState)(this)
    }
    // onErrorShowed runs once for each distinct non-null error. The retry row stays until the
    // error clears.
    val error = listState.error
    if (error != null) {
        LaunchedEffect(error) { onErrorShowed() }
    }

    Box(Modifier.fillMaxSize()) {
        // With reverseLayout, the newest-first list puts the newest message at the bottom.
        LazyColumn(
            state = lazyState,
            reverseLayout = true,
            // A short list lies at the bottom, by the input, as the list is reversed.
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        ) {
            // Stable keys keep the scroll position and each row's remembered menu state tied to
            // its message as the list changes.
            items(messages, key = { it.listKey() }) { item ->
                when (item) {
                    is MessageItem.DateSeparator -> DateRow(item)
                    is MessageItem.BaseMessage -> MessageRow(
                        item, isEnabled && !showIgnoreBanner, playingMessageId, playingProgress, isPlaying,
                        onReplayClick, onReactionClick, onReaction, onAction, onAttachClick, onOpenFeed, onCall,
                        playStopVoice, forbidPermission, allowPermission,
                    )
                }
            }
            // Placed after the messages, this row shows at the top of the reversed list, above the
            // oldest message.
            if (error != null) {
                item(key = "error") {
                    TextButton(onClick = { onRefresh(true) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.chat_load_error_retry))
                    }
                }
            }
        }
        // The prompt shows only when there is no message, no loading and no refresh.
        if (messages.isEmpty() && !isLoading && !listState.isRefreshing) {
            // Keyed on the lambda, so the flow is created once per lambda instance, not on every
            // recomposition. A null value shows nothing.
            val prompt by remember(getIntroPromptFlow) { getIntroPromptFlow() }.collectAsState(null)
            prompt?.let { text ->
                Text(
                    text = text,
                    color = LocalThemeColors.current.textSecondary,
                    style = LocalCustomTypography.current.body,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable(enabled = isEnabled) { onInputEvent(ChatInputAction.SetText(text)) }
                        .padding(24.dp),
                )
            }
        }
    }
}

/** A message keeps its row from being written to being sent: the stored copy's local id stays. */
private fun MessageItem.listKey(): Any = when (this) {
    is MessageItem.DateSeparator -> "date-${date.millis}"
    is MessageItem.BaseMessage -> if (common.idLocal != 0L) "local-${common.idLocal}" else "sent-${common.id}"
}

/**
 * Joda prints with the default locale, so in English a date shows as, say, "5 March". The year is
 * never shown.
 */
@Composable
private fun DateRow(item: MessageItem.DateSeparator) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The separator style comes from LocalChatStyles; no theme colour is applied here, unlike
        // message text.
        Text(DateTimeFormat.forPattern("d MMMM").print(item.date), style = LocalChatStyles.current.messageSeparatorStyle)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageRow(
    message: MessageItem.BaseMessage,
    isEnabled: Boolean,
    playingMessageId: Long?,
    playingProgress: Int,
    isPlaying: VoiceState,
    onReplayClick: (MessageItem) -> Unit,
    onReactionClick: (MessageItem, String) -> Unit,
    onReaction: (MessageItem, String) -> Unit,
    onAction: (MessageItem, MessageAction) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onOpenFeed: (Long) -> Unit,
    onCall: () -> Unit,
    playStopVoice: (MessageItem) -> Unit,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
) {
    val styles = LocalChatStyles.current
    val common = message.common
    val mine = common.isOwner
    // The menu state is remembered per row. Because of the list keys, it follows its message when
    // the list shifts.
    var menuOpen by remember { mutableStateOf(false) }
    // Own messages are aligned to the end and others to the start, at most 300dp wide.
    Box(Modifier.fillMaxWidth(), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
        // The caller passes isEnabled && !showIgnoreBanner, so while the banner shows, neither
        // taps nor long presses work. On a tap, a text message acts only when it has images, and
        // stickers and permission requests do nothing.
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .background(
                    if (mine) styles.messageUserBackgroundColor else styles.messageIncomingBackgroundColor,
                    RoundedCornerShape(12.dp),
                )
                .combinedClickable(
                    enabled = isEnabled,
                    onClick = {
                        when (message) {
                            is MessageItem.Text -> if (!message.imagesLinks.isNullOrEmpty()) onAttachClick(message)
                            is MessageItem.Voice -> playStopVoice(message)
                            is MessageItem.Feed -> onOpenFeed(message.postId)
                            is MessageItem.Call -> onCall()
                            is MessageItem.Sticker, is MessageItem.CallPermission -> Unit
                        }
                    },
                    onLongClick = { menuOpen = true },
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // The quoted message is a one-line preview. Its tap passes the quoted item, not this
            // message, to onReplayClick, whatever isEnabled is.
            common.respondTo?.let { quoted ->
                Text(
                    text = quoted.previewText(),
                    style = styles.messageLabelStyle,
                    maxLines = 1,
                    modifier = Modifier.clickable { onReplayClick(quoted) }.padding(bottom = 4.dp),
                )
            }
            MessageBody(message, playingMessageId, playingProgress, isPlaying, forbidPermission, allowPermission)
            if (common.reactions.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(top = 4.dp)) {
                    // groupBy keeps the order in which symbols first appear. Example: reactions ❤,
                    // 👍, ❤ give "❤ 2" then "👍".
                    common.reactions.groupBy { it.symbol }.forEach { (symbol, given) ->
                        Text(
                            text = if (given.size > 1) "$symbol ${given.size}" else symbol,
                            modifier = Modifier.clickable(enabled = isEnabled) { onReactionClick(message, symbol) },
                        )
                    }
                }
            }
            // The mark comes only from bubbleState and hasError, with no check on the message's
            // side. Example: 09:05 with READ gives "09:05 ✓✓".
            Text(
                text = DateTimeFormat.forPattern("HH:mm").print(common.createdAt) + stateMark(common.bubbleState, common.hasError),
                style = styles.messageTimeStyle,
                modifier = Modifier.align(Alignment.End),
            )
        }
        // Choosing a reaction or an action closes the menu before calling back. The reaction row
        // shows only when there are variants.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            if (common.reactionsVariants.isNotEmpty()) {
                Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    common.reactionsVariants.forEach { symbol ->
                        Text(symbol, modifier = Modifier.clickable { menuOpen = false; onReaction(message, symbol) }.padding(4.dp))
                    }
                }
            }
            menuActions(message).forEach { action ->
                DropdownMenuItem(
                    text = { Text(stringResource(action.label())) },
                    onClick = { menuOpen = false; onAction(message, action) },
                )
            }
        }
    }
}

@Composable
private fun MessageBody(
    message: MessageItem.BaseMessage,
    playingMessageId: Long?,
    playingProgress: Int,
    isPlaying: VoiceState,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
) {
    val styles = LocalChatStyles.current
    // The primary theme colour replaces whatever colour the message style carries.
    val textStyle = styles.messageTextStyle.copy(color = LocalThemeColors.current.textPrimary)
    when (message) {
        is MessageItem.Text -> {
            // Each image is shown as a 200dp preview above the text. A null list shows none.
            message.imagesLinks?.forEach { image ->
                AsyncPhoto(url = image.previewUrl, modifier = Modifier.size(200.dp).padding(bottom = 4.dp))
            }
            if (message.text.isNotEmpty()) {
                Text(message.text, style = textStyle)
            }
            if (message.editedAt != null) {
                Text(stringResource(R.string.chat_message_edited), style = styles.messageTimeStyle)
            }
        }
        is MessageItem.Voice -> {
            // A message counts as playing only if it is the current one and the state is Playing.
            // Progress is in milliseconds: 75500 becomes 75, shown as "1:15". Otherwise the stored
            // duration is printed as seconds.
            val playing = playingMessageId == message.common.id && isPlaying == VoiceState.Playing
            val seconds = if (playing) playingProgress / 1000 else message.duration
            Text((if (playing) "❚❚ " else "▶ ") + "%d:%02d".format(seconds / 60, seconds % 60), style = textStyle)
        }
        is MessageItem.Sticker -> AsyncPhoto(url = message.url, modifier = Modifier.size(128.dp))
        is MessageItem.Feed -> Text(stringResource(R.string.chat_feed_post), style = textStyle)
        is MessageItem.Call -> Text(
            stringResource(if (message.callType == MessageData.CallType.Busy) R.string.chat_call_missed else R.string.chat_call) +
                if (message.duration > 0) " %d:%02d".format(message.duration / 60, message.duration % 60) else "",
            style = textStyle,
        )
        is MessageItem.CallPermission -> {
            Text(stringResource(R.string.chat_call_permission), style = textStyle)
            // The allow and forbid buttons appear only on the other side's request while it waits,
            // and they ignore isEnabled.
            if (!message.common.isOwner && message.callStatus == MessageData.CallStatus.Wait) {
                Row {
                    TextButton(onClick = allowPermission) { Text(stringResource(R.string.chat_call_permission_allow)) }
                    TextButton(onClick = forbidPermission) { Text(stringResource(R.string.chat_call_permission_forbid)) }
                }
            }
        }
    }
}

/**
 * This is composable because the labels come from resources. A text message previews its raw text,
 * which may be empty.
 */
@Composable
private fun MessageItem.BaseMessage.previewText(): String = when (this) {
    is MessageItem.Text -> text
    is MessageItem.Voice -> stringResource(R.string.chat_voice_message)
    is MessageItem.Sticker -> stringResource(R.string.chat_sticker)
    is MessageItem.Feed -> stringResource(R.string.chat_feed_post)
    is MessageItem.Call -> stringResource(R.string.chat_call)
    is MessageItem.CallPermission -> stringResource(R.string.chat_call_permission)
}

/** The mark after an own message's time: a clock while it is on its way, ticks once it arrived, ! on a failure. */
private fun stateMark(state: BubbleState?, hasError: Boolean): String = when {
    // The error is checked first, so it overrides any state. An unknown or null state gives no
    // mark.
    hasError -> " !"
    state == BubbleState.SENDING || state == BubbleState.PENDING -> " ◷"
    state == BubbleState.DELIVERED || state == BubbleState.UNREAD -> " ✓"
    state == BubbleState.READ -> " ✓✓"
    else -> ""
}

/** What the menu of [message] offers: an answer always, copying for text, editing and removal for own messages. */
private fun menuActions(message: MessageItem.BaseMessage): List<MessageAction> = buildList {
    // Example: your own editable text that can be removed for both sides gives ANSWER, COPY, EDIT,
    // DELETE_ME, DELETE_MUTUAL. An incoming text gives ANSWER, COPY, DELETE.
    add(MessageAction.ANSWER)
    if (message is MessageItem.Text) add(MessageAction.COPY)
    if (message.common.isOwner && message.isEditable()) add(MessageAction.EDIT)
    // Any message that is not your own, or cannot be removed for both sides, gets the single
    // DELETE instead of the two-way choice.
    if (message.common.isOwner && message.common.canRemoveMutual) {
        add(MessageAction.DELETE_ME)
        add(MessageAction.DELETE_MUTUAL)
    } else {
        add(MessageAction.DELETE)
    }
}

/**
 * The when must cover every action, so adding an action to the enum fails to compile until it gets
 * a label here.
 */
private fun MessageAction.label(): Int = when (this) {
    MessageAction.ANSWER -> R.string.chat_menu_answer
    MessageAction.COPY -> R.string.chat_menu_copy
    MessageAction.EDIT -> R.string.chat_menu_edit
    MessageAction.DELETE -> R.string.chat_menu_delete
    MessageAction.DELETE_ME -> R.string.chat_menu_delete_me
    MessageAction.DELETE_MUTUAL -> R.string.chat_menu_delete_mutual
}
