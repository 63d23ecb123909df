/*
 * Renders the support chat screen in Compose, reading all chat state through
 * viewModel.presentation().supportRepository and sending user actions back to it or to the view
 * model. ChatPanel uses the repository's screen state to choose between an empty placeholder and
 * the ticket conversation, and it shows the input panel unless the current ticket has a closing
 * time. CurrentChatScreen collects the message flow into a lazy list and sends each item kind to a
 * menu row, a date divider, a poll prompt or a plain bubble. Two effects scroll the list when new
 * messages arrive and when a scroll request is set. Each bubble uses a text-only layout or an
 * attachment-grid layout.
 */
package app.callbacks4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.Divider
import app.util.isRecent
import app.chat.ui.BubbleState
import app.chat.ui.DateHeader
import app.chat.ui.MessageBubbleContainer
import app.chat.ui.MessageMenuItem
import app.chat.ui.MessageMenuPopup
import app.chat.ui.MessageTimeAndStatus
import app.chat.ui.MessageWithActions
import app.chatimages.AttachmentItem
import app.chatimages.AttachmentsGrid
import h20.SupportMessage
import kotlinx.coroutines.flow.firstOrNull
import mint.dating.R
import app.chat2.ChatColorScheme
import app.chat2.ChatInputField
import app.chat2.LocalChatColors
import app.chat2.VerticalSpacer
import app.chat2.rememberChatColors
import app.screens.SupportViewModel
import app.photo.LoadingIndicator
import support.chat.SupportChat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.chat.list.MessageItem
import app.ui.lists.ChatMessageList

/**
 * The only state held here is the view model; every composable reads themes, colours and chat
 * state through it each time it composes.
 */
class SupportChatComponents(val viewModel: SupportViewModel) {

    // ==================== Message Bubble Components ====================

    @Composable
    fun BoxScope.MessageBubble(
        message: String?,
        isTongue: Boolean,
        isAccepted: Boolean,
        startTime: DateTime,
        endTime: DateTime?
    ) {
        // Bubble body for a message without attachments. The label column is drawn only when there
        // is text or an operator tag, but the time and status row is always drawn, anchored to the
        // bottom-right corner of the enclosing box.
        val themes = viewModel.chatThemes
        // The extra bottom padding on the column leaves room for the time row anchored at
        // BottomEnd, so the last line of text sits above it and is not overlapped.
        if (message != null || isTongue) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The operator heading goes above the message text; with no text and no tag, the
                // bubble shows only the time row.
                if (isTongue) {
                    Text(
                        text = stringResource(R.string.support_chat_operator),
                        style = themes.operatorStyle
                    )
                }
                if (message != null) {
                    Text(
                        text = message,
                        style = themes.nameStyle
                    )
                }
            }
        }

        // The status is READ only when isAccepted is true; otherwise null is passed and no read
        // mark is shown. ChatItemContent passes true only for messages on the own side that are
        // read. The time text reuses the theme style, recoloured to a gray resource.
        MessageTimeAndStatus(
            startTime,
            endTime,
            if (isAccepted) BubbleState.READ else null,
            Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .align(Alignment.BottomEnd),
            themes.textColor.copy(color = colorResource(R.color.v3_gray700))
        )
    }

    /**
     * Bubble body for a message with attachments: the grid on top with the time drawn over it,
     * then an optional label column below.
     */
    @Composable
    fun MessageList(
        attachments: List<AttachmentItem>,
        message: String?,
        isTongue: Boolean,
        isAccepted: Boolean,
        startTime: DateTime,
        endTime: DateTime?
    ) {
        // Same condition MessageBubble uses to decide whether the label column exists.
        val hasLabel = message != null || isTongue
        // Computed from the create and edit times in milliseconds and handed to the grid as its
        // second argument; the remember keys make it recompute when any key changes.
        val recent = remember(startTime, endTime, attachments) {
            isRecent(startTime.millis, endTime?.millis)
        }
        val themes = viewModel.chatThemes

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single image (or none) with no label fills the bubble edge to edge. Several
            // images, or any label, get a 4 dp inset. For example, size 1 with message null and
            // isTongue false gives 0 dp, and size 1 with a message gives 4 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(if (attachments.size <= 1 && !hasLabel) 0.dp else 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A tap passes both the full attachment list and the tapped item to
                // viewModel.openAttachment.
                AttachmentsGrid(
                    attachments,
                    recent,
                    null,
                    { attachment: AttachmentItem -> viewModel.openAttachment(attachments, attachment) }
                )
                // Time is drawn over the images on a translucent dark background
                MessageTimeAndStatus(
                    startTime,
                    endTime,
                    if (isAccepted) BubbleState.READ else null,
                    Modifier
                        .offset(x = (-12).dp, y = (-10).dp)
                        .align(Alignment.BottomEnd),
                    themes.textColor.copy(color = Color.White),
                    Color(0x76000000)
                )
            }

            // The label sits under the grid, with 6 dp top padding separating it from the images.
            if (hasLabel) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 6.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    if (isTongue) {
                        Text(
                            text = stringResource(R.string.support_chat_operator),
                            style = themes.operatorStyle
                        )
                    }
                    if (message != null) {
                        Text(
                            text = message,
                            style = themes.nameStyle
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun ChatInputPanel() {
        // Each derived flag is rebuilt whenever screenState() returns a different value. isSending
        // follows the repository's loading flag, canSend is true whenever any screen state exists,
        // and isEditing is true only when the ticket screen holds a message being edited.
        val chat = viewModel.presentation().supportRepository
        val isSending = remember(chat.screenState()) {
            derivedStateOf { chat.loading.value }
        }
        val canSend = remember(chat.screenState()) {
            derivedStateOf { chat.screenState() != null }
        }
        val isEditing = remember(chat.screenState()) {
            derivedStateOf { chat.ticketScreen()?.editingMessage != null }
        }
        // Colour scheme 0 and the system dark-theme flag set LocalChatColors only for the input
        // field inside this provider.
        CompositionLocalProvider(
            LocalChatColors provides rememberChatColors(ChatColorScheme(0), isSystemInDarkTheme())
        ) {
            // Sending and clearing go straight to the repository, and picking attachments goes to
            // the view model.
            ChatInputField(
                isSending.value,
                isEditing.value,
                canSend.value,
                chat::sendMessage,
                chat::clearInput,
                viewModel::pickAttachments
            )
        }
    }

    @Composable
    fun CurrentChatScreen() {
        // Nothing is drawn until the message flow exists and the screen is a ticket screen; if
        // either is missing, the function returns with an empty composition.
        val chat = viewModel.presentation().supportRepository
        val messagesFlow = chat.messagesFlow.value ?: return
        val screen = chat.screenState() as? SupportChat.ScreenState.TicketScreen ?: return

        // Starts as an empty list until the flow emits its first value.
        val messages by messagesFlow.collectAsState(initial = emptyList())
        // The list opens at the stored first-visible index and scroll offset, and
        // saveCurrentChatPosition is handed to the list as a callback.
        val chatListState = screen.listState
        val lazyListState = rememberLazyListState(
            chatListState.scrollPosition.first,
            chatListState.scrollPosition.second
        )
        // Holds the depth, as a Long, of the message whose menu is selected. Every row shares this
        // single value, so at most one message is selected at a time.
        val selectedTime = remember { mutableStateOf<Long?>(null) }

        // Items are spaced 10 dp apart and packed toward the bottom of the viewport. Reaching
        // older history calls viewModel.loadOlderMessages for this screen.
        ChatMessageList(
            messages,
            chatListState,
            { item -> viewModel.onMessageClick(screen, item) },
            { viewModel.loadOlderMessages(screen) },
            chat::clearError,
            {},
            chat::saveCurrentChatPosition,
            lazyListState,
            true,
            Arrangement.spacedBy(10.dp, Alignment.Bottom),
            PaddingValues(horizontal = 14.dp, vertical = 16.dp),
            20
        ) {
            // Items are keyed by position. Content types group items so rows of the same kind
            // share compositions: 1 for messages, 0 for date separators and 2 for closed notices,
            // while poll items use their poll type.
            itemsIndexed(
                messages,
                key = { index, _ -> index },
                contentType = { _, item ->
                    when (item) {
                        is MessageItem.Message2 -> 1
                        is MessageItem.DateSeparator -> 0
                        is MessageItem.Polling -> item.type
                        is MessageItem.Closed -> 2
                    }
                }
            ) { index, item ->
                val previousItem = if (index > 0) messages[index - 1] else null
                // Extra gap where the author side changes between two messages
                if (item is MessageItem.Message2 &&
                    previousItem is MessageItem.Message2 &&
                    item.ticketMessage.previous != previousItem.ticketMessage.previous
                ) {
                    // When the previous flag flips, for example false then true, this 4 dp adds to
                    // the list's 10 dp spacing, giving 14 dp between the two bubbles.
                    VerticalSpacer(Modifier, 4.dp)
                }
                // Only Message2 rows get the popup menu and selection. Closed items render as
                // plain content, and polling rows use the message depth as the poll id.
                when (item) {
                    is MessageItem.Message2 -> ChatItemRow(
                        item.ticketMessage,
                        item.attachments,
                        selectedTime.value
                    ) { selectedTime.value = it }
                    is MessageItem.DateSeparator -> DateSeparator(item.date)
                    is MessageItem.Polling -> PollingStatus(item.ticketMessage.depth, item.type)
                    is MessageItem.Closed -> ChatItemContent(item.ticketMessage)
                }
            }
        }

        // Scrolls to the newest message when a new one arrives
        var lastMessageId = remember<Int?> { null }
        // The effect restarts only when the flow instance changes. Because lastMessageId starts as
        // null, the first emission only records the newest depth. Later emissions scroll only if
        // that depth changed and either the message is on the own side (previous true) or the list
        // already shows one of its first two items. For example, a new operator message while
        // index 5 is on screen does not scroll, but a new own message does.
        LaunchedEffect(messagesFlow) {
            messagesFlow.collect { list ->
                // The newest message is taken as the first Message2 in the list, so the list is
                // ordered newest first. It is read from the value the flow emits.
                val latest = list.firstOrNull { it is MessageItem.Message2 } as? MessageItem.Message2
                    ?: return@collect
                val message = latest.ticketMessage
                val lastId = lastMessageId
                if (lastId != null && lastId != message.depth &&
                    (message.previous || lazyListState.firstVisibleItemIndex < 2)
                ) {
                    // Index 0 is the newest end of the list, given the newest-first ordering noted
                    // above.
                    lazyListState.animateScrollToItem(0)
                }
                // Recorded after every emission, so the same newest message does not trigger a
                // second scroll on a later emission.
                lastMessageId = message.depth
            }
        }

        // Scrolls to a requested message and resets the request
        val scrollToMessageId = chat.scrollToMessageId.value
        // Runs each time the requested id changes, including when it is reset to null. A null
        // request returns at once, before anything is cleared.
        LaunchedEffect(scrollToMessageId) {
            val repository = viewModel.presentation().supportRepository
            val messageId = repository.scrollToMessageId.value ?: return@LaunchedEffect
            // Takes the first list the flow emits, suspending until one is available.
            val list = messagesFlow.firstOrNull()
            if (list != null) {
                // Matches on depth, and only Message2 items can match. If no item matches, the
                // index is -1, so no scroll happens but the request is still cleared.
                val index = list.indexOfFirst {
                    (it as? MessageItem.Message2)?.ticketMessage?.depth == messageId
                }
                if (index >= 0) {
                    lazyListState.animateScrollToItem(index)
                }
            }
            // Resetting to null changes the effect key, so asking again for the same id later
            // restarts the effect.
            repository.scrollToMessageId.value = null
        }
    }

    @Composable
    private fun ClosedTimeLabel(time: DateTime) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(
                    R.string.support_tickets_item_time_close,
                    time.toString(DateTimeFormat.forPattern("dd MMMM yyyy")),
                    time.toString(DateTimeFormat.forPattern("HH:mm"))
                ),
                style = viewModel.ticketThemes.hintStyle
            )
        }
    }

    @Composable
    fun DateSeparator(date: DateTime) {
        // The date header is framed by 26 dp dividers above and below, and uses the chat theme's
        // date colour.
        Divider(Modifier.height(26.dp))
        DateHeader(date, null, viewModel.chatThemes.dateColor)
        Divider(Modifier.height(26.dp))
    }

    @Composable
    fun ChatItemContent(
        ticketMessage: SupportMessage,
        list: List<AttachmentItem>? = null
    ) {
        // The previous flag chooses the side: true puts the bubble on the right in the own-bubble
        // colour, and false puts it on the left in the polling colour. The operator tag needs
        // previous and active, and the read mark needs previous and isRead. The author field is
        // what appears as the bubble text.
        val prev = ticketMessage.previous
        val showOperator = prev && ticketMessage.active
        val themes = viewModel.chatThemes
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (prev) Alignment.TopEnd else Alignment.TopStart
        ) {
            MessageBubbleContainer(if (prev) themes.ownBubbleColor else themes.pollingColor) {
                Box {
                    // A null or empty list gives the text-only bubble, and anything else gives the
                    // grid layout. Closed items call this without a list, so they always get the
                    // text bubble.
                    if (list.isNullOrEmpty()) {
                        MessageBubble(
                            ticketMessage.author,
                            showOperator,
                            prev && ticketMessage.isRead,
                            ticketMessage.createTime,
                            ticketMessage.editTime
                        )
                    } else {
                        MessageList(
                            list,
                            ticketMessage.author,
                            showOperator,
                            prev && ticketMessage.isRead,
                            ticketMessage.createTime,
                            ticketMessage.editTime
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun ChatItemRow(
        ticketMessage: SupportMessage,
        list: List<AttachmentItem>,
        selectedItem: Long?,
        onSelectionChange: (Long?) -> Unit
    ) {
        // The menu identifies this row by its depth as a Long, which is compared with
        // selectedItem. Only the ANSWER action does anything: it starts a reply to this message
        // through the repository. The other menu types and the two-argument callback are no-ops.
        MessageMenuPopup(
            { ChatItemContent(ticketMessage, list) },
            { ticketMessage.depth.toLong() },
            { _, _ -> },
            { action ->
                when (action) {
                    MessageMenuItem.Type.ANSWER ->
                        viewModel.presentation().supportRepository.replyTo(ticketMessage)
                    else -> {}
                }
            },
            selectedItem,
            onSelectionChange
        )
    }

    // ==================== Polling Status Component ====================
    @Composable
    fun PollingStatus(value: Int, test: SupportMessage.PollState) {
        // The answer lambdas are remembered per poll value, so the same instances are reused
        // across recompositions until the value changes. Each calls answerPoll with true or false.
        val positiveAction = remember(value) {
            { viewModel.presentation().supportRepository.answerPoll(value, true) }
        }
        val negativeAction = remember(value) {
            { viewModel.presentation().supportRepository.answerPoll(value, false) }
        }
        val themes = viewModel.chatThemes

        Box(modifier = Modifier.fillMaxWidth()) {
            // The poll state shapes the buttons. State No drops the positive action, Yes drops the
            // negative one, and any other state, such as Active, keeps both. The fourth argument
            // is true only when the state is Active.
            MessageWithActions(
                stringResource(R.string.support_chat_polling),
                themes.pollingColor,
                themes.nameStyle,
                test == SupportMessage.PollState.Active,
                if (test == SupportMessage.PollState.No) null else positiveAction,
                if (test == SupportMessage.PollState.Yes) null else negativeAction
            )
        }
    }

    // ==================== Empty Chat Placeholder ====================
    @Composable
    fun EmptyChatPlaceholder() {
        // Centred illustration, title and description fill the screen with 16 dp padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.ill_support_chat),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )
                Text(
                    text = stringResource(R.string.support_chat_description_title),
                    modifier = Modifier.padding(top = 36.dp, bottom = 12.dp),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
                Text(
                    text = stringResource(R.string.support_chat_description_text),
                    modifier = Modifier.padding(bottom = 32.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                )
            }
            // While the repository is loading, a 48 dp indicator is drawn over the bottom centre
            // of the placeholder.
            if (viewModel.presentation().supportRepository.loading.value) {
                LoadingIndicator(
                    Modifier
                        .size(48.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }

    @Composable
    fun ChatPanel() {
        val chat = viewModel.presentation().supportRepository
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(viewModel.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            // weight(1f) gives the content area all the height the input panel leaves free, which
            // keeps the input at the bottom of the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pointerInput(Unit) {
                        // Tapping outside the input hides the keyboard
                        detectTapGestures(onTap = { keyboardController?.hide() })
                    }
            ) {
                // This value has three states. It is null while there is no screen state, and then
                // nothing is drawn. It is true for any screen that is not a ticket screen, which
                // shows the placeholder, and false for a ticket screen, which shows the
                // conversation.
                val showDescription by remember(chat.screenState()) {
                    derivedStateOf<Boolean?> {
                        chat.screenState()?.let { it !is SupportChat.ScreenState.TicketScreen }
                    }
                }
                when (showDescription) {
                    true -> EmptyChatPlaceholder()
                    false -> CurrentChatScreen()
                    null -> {}
                }
            }
            // The input is hidden only when the ticket has a closedAt value. With no ticket
            // screen, the safe calls yield null, so the input is still shown.
            if (chat.ticketScreen()?.ticket?.closedAt == null) {
                ChatInputPanel()
            }
        }
    }
}
