/*
 * Builds the Compose UI for the support chat from the state held by the fragment's view model.
 * SupportChat is the entry point. It shows either the new-ticket placeholder or the ticket's
 * message list, depending on the chat state, and adds the input panel while the ticket has no
 * closing date. The message list draws a flow of TicketMessageItem values, one composable per item
 * type. User actions go back to the view model: refresh, append, scroll saving, editing, poll
 * answers, attachment handling and image viewing. Chat state and styles are always read from the
 * fragment on recomposition; the class keeps only remembered composition state.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.ui.ChatStyles
import ru.dalmenix.search2.activities.chat.ui.getStylesByTheme
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.SupportViewModel
import ru.dalmenix.search2.activities.support.model.SupportChat
import ru.dalmenix.search2.activities.support.paging.TicketMessageItem
import ru.dalmenix.search2.core_ui.components.chat.ChatBubble
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleState
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleTimestamp
import ru.dalmenix.search2.core_ui.components.chat.ChatInput
import ru.dalmenix.search2.core_ui.components.chat.ChatMenuItem
import ru.dalmenix.search2.core_ui.components.chat.InputMode
import ru.dalmenix.search2.core_ui.components.chat.MessageDateSeparator
import ru.dalmenix.search2.core_ui.components.chat.MessagePolling
import ru.dalmenix.search2.core_ui.components.chat.images.ImageLink
import ru.dalmenix.search2.core_ui.components.chat.images.MessageImages
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.components.paging.LazyInfiniteList
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.repositories.support.data.TicketMessage

/**
 * The fragment passed in supplies the view model, string lookup, file selection and the
 * chatStyles, ticketsStyles and supportStyles holders that the composables read while drawing.
 */
class SupportChatComponents(private val view: SupportFragment) {

    /**
     * Контент списка сообщений чата
     */
    @Composable
    private fun CurrentChatScreen() {
        // Nothing is drawn here until the view model has an item flow and the chat state is a
        // ticket screen.
        val itemsFlow = view.model.chat.itemsFlow ?: return
        val currentData = view.model.chat.chatState as? SupportChat.ChatState.TicketScreen ?: return

        // The flow is collected with an empty list as its start value, so the first frame shows no
        // rows until the flow emits.
        val itemsFlowState = itemsFlow.collectAsState(emptyList())
        val currentList = itemsFlowState.value

        // Самое новое сообщение в списке
        fun getNewestMessage(items: List<TicketMessageItem>): TicketMessageItem.Message? =
            items.firstOrNull { it is TicketMessageItem.Message } as TicketMessageItem.Message?

        val listState = currentData.messagesListState
        // The saved pair (first visible index, scroll offset) restores the position.
        // rememberLazyListState uses these values only when the state is first created, so later
        // changes to scrollPositions do not move an already shown list.
        val listScrollState = rememberLazyListState(
            listState.scrollPositions.first,
            listState.scrollPositions.second
        )

        val viewModel = view.model.chat
        // With reverseLayout, index 0 is drawn at the bottom, so the item flow is treated as
        // newest-first. The closing label, added before the rows, sits at the bottom. The loading
        // indicator, added after them, sits at the top where older pages arrive. Refresh gets the
        // ticket id plus the argument LazyInfiniteList passes; append gets only the ticket id.
        LazyInfiniteList(
            listData = currentList,
            state = listState,
            onRefresh = { view.model.chat.refreshList(currentData.ticket.id, it) },
            onAppend = { view.model.chat.appendList(currentData.ticket.id) },
            onErrorShowed = { view.model.chat.clearError() },
            // A ticket always holds the message that opened it, so a fetched list is never empty
            // and the empty state draws nothing.
            emptyContent = {},
            onSaveScroll = { view.model.chat.saveCurrentChatPosition(it) },
            lazyListState = listScrollState,
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 16.dp),
            content = {
                val ticket = view.model.chat.currentChatData
                val closedDate = ticket?.ticket?.closedAt
                if (closedDate != null) {
                    // The closing label uses a string key, and the rows below use numeric keys.
                    // Messages, polls and closed markers use their message id; date separators use
                    // the date in epoch milliseconds. Stable keys let rows keep their identity
                    // when pages are added.
                    item(key = "ticket_closed") {
                        MessageItemClosed(closedDate)
                    }
                }
                val list = itemsFlowState.value
                items(
                    key = { index ->
                        when (val element = list[index]) {
                            is TicketMessageItem.Message -> element.ticketMessage.id
                            is TicketMessageItem.DateSeparator -> element.date.millis
                            is TicketMessageItem.Polling -> element.ticketMessage.id
                            is TicketMessageItem.Closed -> element.ticketMessage.id
                        }
                    },
                    count = list.size
                ) { index ->
                    when (val element = list[index]) {
                        is TicketMessageItem.Message -> MessageItemPlate(element.ticketMessage, element.imagesLinks)
                        is TicketMessageItem.DateSeparator -> MessageItemDate(element.date)
                        is TicketMessageItem.Polling -> MessageItemPolling(element.ticketMessage.id, element.type)
                        is TicketMessageItem.Closed -> MessageItemClosed(element.ticketMessage.createdAt)
                    }
                }
                if (listState.isAppending) {
                    // Shown only while the list state reports an append in progress. Because it is
                    // the last item and the layout is reversed, it appears above the oldest loaded
                    // message.
                    item(key = "add_indicator") {
                        LoadingBox(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        )

        // Обновление при вводе новых сообщений
        var lastMessageId: Int? = remember { null }
        // The effect restarts only when a different flow object is passed, and it collects every
        // emission until it leaves composition. lastMessageId is a local captured by the lambda
        // and starts as null, so the first emission that holds a message also scrolls. Example:
        // emissions whose newest ids are 40, 40, 41 scroll on 40 and on 41 only.
        LaunchedEffect(itemsFlow) {
            itemsFlow.collect {
                // Since the list is newest-first, the first Message found is the newest.
                // Separators, polls and closed markers in front of it are skipped. A newly added
                // poll therefore does not trigger a scroll on its own.
                val newestId = getNewestMessage(it)?.ticketMessage?.id
                // An appended page of older messages leaves the newest id unchanged, so loading
                // history never pulls the user back to the bottom.
                if (newestId != lastMessageId) {
                    lastMessageId = newestId
                    // Item 0 is the bottom of the reversed list, so this scrolls to the most
                    // recent content.
                    listScrollState.animateScrollToItem(0)
                }
            }
        }

        // Прокрутка списка к определённому сообщению
        val isListLoadedById = viewModel.scrollToMessageId
        // The requested id is read during composition and used as the key, so the effect restarts
        // each time the view model sets a new scroll target.
        LaunchedEffect(isListLoadedById) {
            // The target is read again inside the coroutine, and a null request does nothing.
            val id = view.model.chat.scrollToMessageId
            if (id != null) {
                // firstOrNull suspends until the flow emits its first list and searches only that
                // list. A flow that ends without emitting gives null, which becomes -1. Example:
                // if the target message is at position 3 of the items, index is 3.
                val index = itemsFlow.firstOrNull()?.indexOfFirst {
                    it is TicketMessageItem.Message
                            && it.ticketMessage?.id == id
                } ?: -1
                // A target that is not among the loaded items gives -1, and no scroll is made.
                if (index >= 0) {
                    // The closing label, when present, is the first displayed item.
                    val labelOffset = if (view.model.chat.currentChatData?.ticket?.closedAt != null) 1 else 0
                    listScrollState.animateScrollToItem(index + labelOffset)
                }
                // The request is cleared whether or not the message was found, so a missing id is
                // not retried by this effect.
                view.model.chat.scrollToMessageFinished()
            }
        }
    }

    /**
     * Экран нового чата: начальное состояние тикета
     */
    @Composable
    private fun NewChatScreen() {
        // The Box centres the illustration and description and overlays the sending indicator at
        // the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The illustration is decorative; a null contentDescription keeps it out of
                // accessibility output.
                Image(
                    painter = painterResource(id = R.drawable.ill_support_chat),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )
                Text(
                    text = stringResource(R.string.support_chat_description_title),
                    modifier = Modifier.padding(top = 36.dp, bottom = 12.dp),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
                // The large bottom padding lifts the centred text block above the sending
                // indicator and the input panel below.
                Text(
                    text = stringResource(R.string.support_chat_description_text),
                    modifier = Modifier.padding(bottom = 114.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                )
            }
            // The indicator appears only while the view model reports that a message is being
            // sent.
            if (view.model.chat.isMessageSending) {
                // процесс отправки сообщения
                LoadingBox(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }

    /**
     * Тип сообщения: тикет закрыт
     */
    @Composable
    private fun MessageItemClosed(time: DateTime) {
        // Draws a centred label with the ticket's closing time. It is used for the label added at
        // the bottom of the list and for Closed items inside the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The string resource takes two arguments: the date as two-digit day, full month name
            // and four-digit year, then the time as 24-hour hours and minutes. Joda formats the
            // month name in the default locale.
            Text(
                text = stringResource(
                    R.string.support_tickets_item_time_close,
                    time.toString(DateTimeFormat.forPattern("dd MMMM yyyy")),
                    time.toString(DateTimeFormat.forPattern("HH:mm")),
                ),
                style = view.ticketsStyles.ticketLabelStyle
            )
        }
    }

    /**
     * Тип сообщения: дата
     */
    @Composable
    private fun MessageItemDate(time: DateTime) {
        // The separator gets equal 26dp gaps above and below, on top of the list's 10dp item
        // spacing.
        Spacer(Modifier.height(26.dp))
        MessageDateSeparator(
            date = time,
            style = view.chatStyles.messageSeparatorStyle,
        )
        Spacer(Modifier.height(26.dp))
    }

    /**
     * Контент внутри тела сообщения
     */
    @Composable
    private fun BubbleContentOnlyText(
        scope: BoxScope,
        text: String?,
        isOperator: Boolean,
        isRead: Boolean,
        creationTime: DateTime,
        editedTime: DateTime?,
    ) {
        // The text column is drawn when there is text or the sender is the operator. An operator
        // message without text still shows the operator label. A user message without text shows
        // only the timestamp.
        if (text != null || isOperator) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The operator label marks every message that is not the user's own, because
                // callers pass isOperator as the negation of isOwner.
                if (isOperator) {
                    Text(
                        text = stringResource(R.string.support_chat_operator),
                        style = view.chatStyles.messageSupportOperatorStyle
                    )
                }
                if (text != null) {
                    Text(
                        text = text,
                        style = view.chatStyles.messageTextStyle
                    )
                }
            }
        }
        // The timestamp is always drawn, pinned to the bottom-end corner of the bubble. The
        // column's extra 10dp bottom padding keeps text from running under it. The READ state is
        // passed only when isRead is true, otherwise the state is null.
        ChatBubbleTimestamp(
            createDate = creationTime,
            editTime = editedTime,
            state = if (isRead) ChatBubbleState.READ else null,
            modifier = with(scope) {
                // align exists only inside BoxScope, so the scope from ChatBubble's content lambda
                // is entered with with(scope) to build this modifier.
                Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .align(Alignment.BottomEnd)
            },
            style = view.chatStyles.messageLabelStyle.copy(
                color = colorResource(R.color.v3_gray700),
            ),
        )
    }

    /**
     * Контент внутри тела сообщения: изображения и текст, если есть
     */
    @Composable
    private fun BubbleContentWithImages(
        scope: BoxScope,
        images: List<Pair<String, String>>,
        text: String?,
        isOperator: Boolean,
        isRead: Boolean,
        creationTime: DateTime,
        editedTime: DateTime?,
    ) {
        // The same rule as the text-only layout decides whether a text column follows the images.
        val isWithText = text != null || isOperator
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding is zero only for at most one image with no text, so a lone image fills the
            // bubble edge to edge. Examples: one image without text gives 0dp; two images, or one
            // image with text, give 4dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(if (images.size <= 1 && !isWithText) 0.dp else 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Each pair maps to an ImageLink from its first and second elements, with 0L as
                // the third argument. On click, the viewer gets the second element of every pair
                // in order, plus the index reported by MessageImages.
                MessageImages(
                    links = images.map { ImageLink(it.first, it.second, 0L) },
                    onClick = {
                        view.model.showImage(
                            SupportViewModel.ImageState(
                                urls = images.map { it.second },
                                currentPosition = it
                            )
                        )
                    }
                )
                // The timestamp is overlaid on the images in white on a tinted background and
                // pulled 12dp in from the right and 10dp up from the bottom. This keeps it
                // readable over pictures.
                ChatBubbleTimestamp(
                    createDate = creationTime,
                    editTime = editedTime,
                    state = if (isRead) ChatBubbleState.READ else null,
                    modifier = Modifier
                        .offset(x = (-12).dp, y = (-10).dp)
                        .align(Alignment.BottomEnd),
                    style = view.chatStyles.messageLabelStyle.copy(
                        color = Color.White
                    ),
                    color = Color(0x76000000),
                )
            }
            // Text and the operator label go below the images, with a smaller top padding than the
            // text-only layout.
            if (isWithText) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 6.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (isOperator) {
                        Text(
                            text = stringResource(R.string.support_chat_operator),
                            style = view.chatStyles.messageSupportOperatorStyle
                        )
                    }
                    if (text != null) {
                        Text(
                            text = text,
                            style = view.chatStyles.messageTextStyle
                        )
                    }
                }
            }
        }
    }

    /**
     * Плашка сообщения
     */
    @Composable
    private fun MessageItemPlate(
        message: TicketMessage,
        images: List<Pair<String, String>>? = null,
    ) {
        // isOwner decides alignment, background and the operator label. The read mark is shown
        // only for the user's own messages, so support messages never show a read state.
        val isOwner = message.isOwner
        val isRead = isOwner && message.isRead
        // Menu visibility is local to this item's composition and starts closed.
        var isShowMenu by remember { mutableStateOf(false) }
        // Clicks are enabled only for the user's own messages that are unread and have non-blank
        // text; a click toggles the edit menu. Read, support or image-only messages cannot be
        // edited from here. clip comes before clickable so the ripple follows the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    role = Role.Button,
                    enabled = message.isOwner && !message.isRead && !message.message.isBlank(),
                    onClick = { isShowMenu = !isShowMenu }
                ),
            contentAlignment = if (isOwner) Alignment.TopEnd else Alignment.TopStart
        ) {
            // Own messages and support messages use different background colours from chatStyles.
            ChatBubble(
                backgroundColor = if (isOwner) {
                    view.chatStyles.messageUserBackgroundColor
                } else {
                    view.chatStyles.messageSupportBackgroundColor
                },
                content = {
                    if (images.isNullOrEmpty()) {
                        // A blank message text becomes null, so whitespace-only text draws no text
                        // row.
                        BubbleContentOnlyText(
                            scope = this,
                            text = message.message.ifBlank { null },
                            isOperator = !isOwner,
                            isRead = isRead,
                            creationTime = message.createdAt,
                            editedTime = message.editedAt,
                        )
                    } else {
                        // The images layout is chosen whenever the images list is non-null and
                        // non-empty.
                        BubbleContentWithImages(
                            scope = this,
                            images = images,
                            text = message.message.ifBlank { null },
                            isOperator = !isOwner,
                            isRead = isRead,
                            creationTime = message.createdAt,
                            editedTime = message.editedAt,
                        )
                    }
                }
            )
            // The menu is anchored to this message's Box and has one edit entry. Its action closes
            // the menu first, then asks the view model to start editing this message.
            DropdownMenu(
                expanded = isShowMenu,
                onDismissRequest = { isShowMenu = false }
            ) {
                ChatMenuItem(
                    data = MenuItemVO(
                        title = stringResource(R.string.support_chat_edit_menu),
                        icon = painterResource(id = R.drawable.ic_edit_24),
                        action = {
                            isShowMenu = false
                            view.model.chat.showMessageEdit(message)
                        }
                    )
                )
            }
        }
    }

    /**
     * Тип сообщения: запрос на решение тикета
     */
    @Composable
    private fun MessageItemPolling(messageId: Int, value: TicketMessage.PromptValue) {
        // Support polls are drawn start-aligned like other support messages.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The buttons are enabled only while the prompt is Active. Once the user has answered,
            // the button for the other answer is removed. Examples: Active shows both buttons
            // enabled; Yes keeps only the yes action, disabled; No keeps only the no action,
            // disabled. Each answer is sent with this message id.
            MessagePolling(
                message = stringResource(R.string.support_chat_polling),
                backgroundColor = view.chatStyles.messageSupportBackgroundColor,
                textStyle = view.chatStyles.messageTextStyle,
                enabled = value == TicketMessage.PromptValue.Active,
                yesAction = if (value != TicketMessage.PromptValue.No) {
                    { view.model.chat.answerAboutSupporting(messageId, true) }
                } else null,
                noAction = if (value != TicketMessage.PromptValue.Yes) {
                    { view.model.chat.answerAboutSupporting(messageId, false) }
                } else null
            )
        }
    }


    /**
     * Поле отправки сообщений
     */
    @Composable
    private fun ChatInputPanel() {
        // chatState is read here to key the remembered derivations, so a new state object rebuilds
        // them. Inside, each derivation reads the view model's current state again.
        val chatState = view.model.chat.chatState
        val inputText by remember(chatState) {
            // With no chat state, a fresh empty TextFieldState is used, so the input still shows
            // but is not tied to any draft.
            derivedStateOf { view.model.chat.chatState?.inputText ?: TextFieldState("") }
        }
        val inputFiles by remember(chatState) {
            derivedStateOf {
                val files = when (val state = view.model.chat.chatState) {
                    is SupportChat.ChatState.TicketScreen -> {
                        // While a message is being edited, the panel shows the edited message's
                        // files instead of the new-message draft files.
                        if (state.isEditing()) state.editingFiles else state.inputFiles
                    }
                    is SupportChat.ChatState.NewScreen -> state.inputFiles
                    else -> null
                }
                // With no files, or any other state, the panel gets an empty list.
                files ?: listOf()
            }
        }
        // A non-null editing text switches the input to edit mode and is passed to it, so the
        // upper panel can show the message being edited.
        val editingMessage by remember(chatState) {
            derivedStateOf {
                view.model.chat.currentChatData?.editingMessage?.message
            }
        }
        // ChatInput reads its styles from LocalChatStyles, so the theme-dependent styles must be
        // provided around it.
        CompositionLocalProvider(
            LocalChatStyles provides getStylesByTheme(ChatStyles(), isSystemInDarkTheme())
        ) {
            // Sending goes to doneMessage, and closing the upper panel ends editing. The camera
            // button opens the fragment's file selection. Attachments shown are the ones derived
            // above.
            ChatInput(
                value = inputText,
                enabled = view.model.chat.chatInputEnabled,
                placeholder = stringResource(id = R.string.inputMessageHint),
                onSend = view.model.chat::doneMessage,
                inputMode = if (editingMessage != null) InputMode.Edit(editingMessage!!) else InputMode.None,
                onUpperPanelClose = view.model.chat::hideMessageEdit,
                onCameraClick = view::selectFiles,
                attachments = inputFiles,
                onAttachmentRetry = { file ->
                    if (file.error != null) {
                        // Retry shows a dialog only for a file that has an error. The dialog shows
                        // that error, and its confirm action deletes the attachment. Both retry
                        // and removal cast the attachment to FileAttachUFile before deleting.
                        view.model.showDialog(
                            DialogVO(
                                title = view.getString(R.string.edit_uploaded_file_defs_adapter_error_uploading),
                                message = file.error,
                                doneLabel = view.getString(R.string.edit_uploaded_action_delete),
                                doneAction = { view.model.chat.deleteAttach(file as FileAttachVO.FileAttachUFile) },
                            )
                        )
                    }
                },
                onAttachmentRemove = { view.model.chat.deleteAttach(it as FileAttachVO.FileAttachUFile) },
            )
        }
    }

    /**
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     *
     *                      P R E V I E W
     *
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     */

    @Composable
    fun MessagesExample() {
        // Sample content that uses the real item composables with fixed messages, drawn with the
        // current time.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An own, read message: drawn end-aligned, with the read state on its timestamp.
            MessageItemPlate(
                message = TicketMessage(
                    id = 0,
                    userId = 1,
                    createdAt = DateTime.now(),
                    editedAt = DateTime.now(),
                    message = "Hello there!",
                    isOwner = true,
                    isRead = true
                ),
            )
            MessageDateSeparator(
                date = DateTime.now(),
                style = view.chatStyles.messageSeparatorStyle,
            )
            MessageItemPlate(
                message = TicketMessage(
                    id = 1,
                    userId = 2,
                    createdAt = DateTime.now(),
                    editedAt = DateTime.now(),
                    message = "Some message from the support.",
                    isOwner = false,
                    isRead = false
                ),
            )
            // isOwner is false, so this is drawn as a support message with the operator label, and
            // its isRead value is ignored.
            MessageItemPlate(
                message = TicketMessage(
                    id = 0,
                    userId = 1,
                    createdAt = DateTime.now(),
                    editedAt = null,
                    message = "Some message from the user.",
                    isOwner = false,
                    isRead = true
                ),
            )
            // An Active poll with both buttons enabled. Its actions call the real view model with
            // message id 0.
            MessageItemPolling(
                messageId = 0,
                value = TicketMessage.PromptValue.Active
            )
        }
    }

    /**
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     *
     *                  P U B L I C   A P I
     *
     * &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
     */

    /**
     * Контент экрана чата
     */
    @Composable
    fun SupportChat() {
        // The whole screen uses the support chat background colour behind the list and the input
        // panel.
        val backgroundColor = view.supportStyles.chatBackgroundColor
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            // weight(1f) gives the chat area all the height the input panel leaves, so the panel
            // stays at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    // скрытие клавиатуры по нажатию на область чата
                    .pointerInput(Unit) {
                        // Tapping anywhere in the chat area hides the soft keyboard. The Unit key
                        // installs the detector once, and it keeps the controller captured in that
                        // composition.
                        detectTapGestures { keyboardController?.hide() }
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                val chatState = view.model.chat.chatState
                // The chat state is reduced to three cases: a new ticket, an open ticket screen,
                // or any other state (null). Because it is a derivedStateOf, the branch below
                // recomposes only when the case changes.
                val isNew by remember(chatState) {
                    derivedStateOf {
                        when (view.model.chat.chatState) {
                            is SupportChat.ChatState.NewScreen -> true
                            is SupportChat.ChatState.TicketScreen -> false
                            else -> null
                        }
                    }
                }
                // In the null case the chat area stays empty, and only the background and possibly
                // the input panel show.
                when (isNew) {
                    true -> NewChatScreen()
                    false -> CurrentChatScreen()
                    null -> { /* nothing */ }
                }
            }
            // The input panel is hidden once the ticket has a closing date. When there is no
            // ticket data, as on the new-ticket screen, the chain gives null and the panel is
            // shown.
            if (view.model.chat.currentChatData?.ticket?.closedAt == null) {
                ChatInputPanel()
            }
        }
    }
}
