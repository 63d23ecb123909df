/*
 * Holds the state of a support chat screen for a view model. The screen is either a draft for a
 * ticket not yet created or an open ticket, and it is kept as Compose state so the UI recomposes
 * on every change. Every state change goes through changeChatState, which also caches the screen
 * per ticket id (or the single draft), so returning to a ticket or the draft restores its input,
 * attachments and list position. Sending, editing, creating tickets and paging run as coroutines
 * in the view model's scope. File uploads are handed to FilesUploader, whose DONE and REMOVE
 * events are folded back into the current state by the collector started in init.
 */
package ru.dalmenix.search2.activities.support.model

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.support.SupportViewModel
import ru.dalmenix.search2.activities.support.model.SupportChat.ChatState.NewScreen
import ru.dalmenix.search2.activities.support.model.SupportChat.ChatState.TicketScreen
import ru.dalmenix.search2.activities.support.paging.TicketMessageItem
import ru.dalmenix.search2.core_ui.components.paging.InfiniteListState
import ru.dalmenix.search2.core_ui.components.paging.insertSeparators
import ru.dalmenix.search2.core_ui.data.FileAttachVO
import ru.dalmenix.search2.core_ui.data.FileAttachVO.FileAttachUFile
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.support.CreateTicketResult
import ru.dalmenix.search2.repositories.support.EditTicketMessageResult
import ru.dalmenix.search2.repositories.support.SendTicketMessageResult
import ru.dalmenix.search2.repositories.support.data.CreateTicketResultType
import ru.dalmenix.search2.repositories.support.data.EditTicketMessageResultType
import ru.dalmenix.search2.repositories.support.data.SendTicketMessageResultType
import ru.dalmenix.search2.repositories.support.data.Ticket
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import org.quanotro.u_file_system.UFile

class SupportChat(
    private val model: SupportViewModel
) {
    /**
     * Bound to the view model's scope, so its work and its event stream last as long as that
     * scope.
     */
    private val uploader = FilesUploader(model.viewModelScope)

    /**
     * Null means no chat is shown. hideChat resets it to null directly and leaves the cached
     * screens untouched.
     */
    var chatState by mutableStateOf<ChatState?>(null)
        private set

    /**
     * Set false for the duration of each send, edit or ticket creation and set back afterwards,
     * also after an error, because the catch blocks do not rethrow.
     */
    var chatInputEnabled by mutableStateOf(true)
        private set

    var isMessageSending by mutableStateOf(false)
        private set

    var itemsFlow: Flow<List<TicketMessageItem>>? by mutableStateOf(null)
        private set

    /**
     * Last state of each opened ticket screen. showChat reads it to restore the input, attachments
     * and list state when a ticket is opened again.
     */
    private val chatsData = mutableMapOf<Int, TicketScreen>() //key - ticket id
    /**
     * The single draft for a ticket not yet created. newChat reuses it, so its text and files
     * survive hiding the screen.
     */
    private var newChatData: NewScreen? = null
    /**
     * At most one such job is kept: showChat cancels the previous job before starting a new one,
     * and hideChat cancels it.
     */
    private var collectTicketDataJob: Job? = null

    /**
     * A one-shot request for the UI, set by scrollToMessage and cleared by scrollToMessageFinished
     * once the list has scrolled.
     */
    var scrollToMessageId by mutableStateOf<Int?>(null)
        private set

    init {
        model.viewModelScope.launch {
            // Events are applied to whatever chat is current when they are handled. An event for a
            // file the current lists do not hold leaves those lists as they are.
            uploader.events.collect {
                when (it.type) {
                    FilesUploader.FileEventType.DONE -> changeChatStateByUpdateAttach(it.file)
                    FilesUploader.FileEventType.REMOVE -> changeChatStateByRemoveAttach(it.file)
                }
            }
        }
    }

    /**
     * Non-null only while a ticket is shown. On the draft screen it yields null, so ticket-only
     * actions return early there.
     */
    val currentChatData get() = chatState as? TicketScreen

    /**
     * Wraps each picked file as a loading entry, drops those whose uFile is already attached, and
     * keeps only as many as still fit. Example: with 3 files attached and MAX_FILES_ATTACH 4, at
     * most one new file is kept.
     */
    private fun filterNewFiles(
        files: List<UFile>,
        addedFiles: List<FileAttachUFile>
    ): List<FileAttachUFile> {
        return files
            .map { file -> FileAttachUFile(file, isLoading = true) }
            .filter { file ->
                addedFiles.none { it.uFile == file.uFile }
            }
            .take(MAX_FILES_ATTACH - addedFiles.size)
    }

    /**
     * A TicketScreen is stored under its ticket id and a NewScreen as the draft before being
     * shown. That store is what lets showChat and newChat restore them later.
     */
    internal fun changeChatState(data: ChatState) {
        when (data) {
            is TicketScreen -> {
                chatsData[data.ticket.id] = data
            }

            is NewScreen -> {
                newChatData = data
            }
        }
        chatState = data
    }

    /**
     * Removes by equality of the whole value, so the file must equal the stored entry. While a
     * message is being edited it is taken from editingFiles, otherwise from inputFiles.
     */
    internal fun changeChatStateByRemoveAttach(file: FileAttachVO) {
        fun removeAttach(list: List<FileAttachUFile>) = list.filter { it != file }
        changeChatState(
            when (val data = chatState ?: return) {
                is TicketScreen -> data.run {
                    when {
                        isEditing() -> copy(editingFiles = removeAttach(editingFiles))
                        else -> copy(inputFiles = removeAttach(inputFiles))
                    }
                }

                is NewScreen -> data.copy(inputFiles = removeAttach(data.inputFiles))
            }
        )
    }

    /**
     * Replaces the entry that has the same uFile with the given file. For a ticket, inputFiles is
     * tried first and editingFiles only if the file is not there. If neither list holds it, or no
     * chat is shown, the state is left untouched.
     */
    internal fun changeChatStateByUpdateAttach(file: FileAttachUFile) {
        fun updateAttach(setList: List<FileAttachUFile>): List<FileAttachUFile>? {
            // indexOfFirst returns -1 when the file is absent; mapping that to null tells the
            // caller nothing was found.
            val index = setList.indexOfFirst { it.uFile == file.uFile }.takeIf { it != -1 } ?: return null
            return setList.toMutableList()
                .apply { set(index, file) }.toList()
        }
        val newData = when (val data = chatState ?: return) {
            is TicketScreen -> updateAttach(data.inputFiles)
                ?.let { data.copy(inputFiles = it) }
                ?: updateAttach(data.editingFiles)
                    ?.let { data.copy(editingFiles = it) }
            is NewScreen -> updateAttach(data.inputFiles)
                ?.let { data.copy(inputFiles = it) }
        } ?: return
        changeChatState(newData)
    }

    /**
     * Acts only on a ticket screen; the draft has no message list.
     */
    private fun changeMessagesListState(data: InfiniteListState) {
        val currentData = currentChatData ?: return
        val newData = currentData.copy(messagesListState = data)
        changeChatState(newData)
    }

    /**
     * The TextFieldState is mutable and is cleared in place. The attachment list is replaced
     * through a copy so the cached screen is updated too.
     */
    private fun clearMessageInput() {
        when (val data = chatState ?: return) {
            is TicketScreen -> {
                data.inputText.clearText()
                changeChatState(data.copy(inputFiles = emptyList()))
            }
            is NewScreen -> {
                data.inputText.clearText()
                changeChatState(data.copy(inputFiles = emptyList()))
            }
        }
    }

    /**
     * Keeps the shown ticket's header in sync with the repository. collectLatest drops an update
     * still being handled when a newer one arrives.
     */
    private fun collectTicketData(ticketId: Int): Job {
        return model.viewModelScope.launch {
            model.supportRepository.getTicket(ticketId).flow
                .collectLatest {
                    val chatData = currentChatData ?: return@collectLatest
                    if (it != null && chatData.ticket.id == it.id){ //check if it still previous ticket screen & ticket id the same
                        changeChatState(chatData.copy(ticket = it))
                    }
                }
        }
    }

    /**
     * Submits the input text with the images of editingFiles. Entries without an imageValue are
     * skipped by mapNotNull. The chat data is captured before launching, so the request uses the
     * ticket and message being edited at the time of the call.
     */
    private fun editMessage() {
        val chatData = currentChatData ?: return
        val editingMessage = chatData.editingMessage ?: return

        model.viewModelScope.launch {
            val generalErrorMessage = "Have unknown error when editing message."
            scrollToMessage(editingMessage.id)
            chatInputEnabled = false
            isMessageSending = true
            try {
                val result = model.supportRepository.editTicketMessage(
                    ticketId = chatData.ticket.id,
                    messageId = editingMessage.id,
                    text = chatData.inputText.text.toString(),
                    images = chatData.editingFiles.mapNotNull { it.imageValue }
                )
                when (result.type) {
                    // Leaving edit mode also clears the input text and the editing attachments.
                    EditTicketMessageResultType.Success -> hideMessageEdit()
                    else -> {
                        // Only MessagesErrorData shows its first message, and shows nothing when
                        // that list is empty. Any other data is thrown into the catch below, which
                        // shows the general text.
                        when (val data = result.data) {
                            is EditTicketMessageResult.EditTicketMessageData.MessagesErrorData -> {
                                data.errorMessages.firstOrNull()
                                    ?.let { model.showDialogError(it) }
                            }

                            else -> throw Exception(generalErrorMessage)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Both repository failures and the exception thrown above end here. An exception
                // without a message shows the general text.
                model.showDialogError(e.message ?: generalErrorMessage)
            }
            isMessageSending = false
            chatInputEnabled = true
        }
    }

    /**
     * Asks the uploader for the current version of each file in the given chat and keeps the
     * stored entry when it returns null. This way uploads that finished while the screen was
     * hidden show up on return.
     */
    private fun getActualFiles(chatId: Int, files: List<FileAttachUFile>): List<FileAttachUFile> {
        return files.map {
            uploader.getActualFileData(chatId, it) ?: it
        }
    }

    /**
     * NEW_CHAT_ID is the id under which the uploader keeps files for a ticket that has not been
     * created yet. newChat and attachFiles use the same id.
     */
    private fun getCurrentChatId(): Int? {
        return when (val chat = chatState ?: return null) {
            is TicketScreen -> chat.ticket.id
            is NewScreen -> FilesUploader.NEW_CHAT_ID
        }
    }

    /**
     * Turns repository messages into list items. Date separators are inserted, then each message
     * becomes a Closed, Polling or plain Message item. Example: messages dated day 1, day 1, day 2
     * get a separator between the second and third, dated day 1, and one after the last, dated day
     * 2.
     */
    private fun mapMessagesToItems(list: List<TicketMessage>): List<TicketMessageItem> {
        return list.map { TicketMessageItem.Message(it) }
            .insertSeparators { before, after ->
                when {
                    before != null && after != null -> {
                        // a separator is placed only between messages of different days
                        if (before.ticketMessage.createdAt.toLocalDate() == after.ticketMessage.createdAt.toLocalDate()) null
                        else TicketMessageItem.DateSeparator(before.ticketMessage.createdAt)
                    }
                    // After the last message, where after is null, a separator for its day always
                    // follows. Before the first message none is added.
                    before != null -> TicketMessageItem.DateSeparator(before.ticketMessage.createdAt)
                    else -> null
                }
            }.map { item ->
                when (item) {
                    is TicketMessageItem.DateSeparator -> item
                    is TicketMessageItem.Message -> when {
                        // Closed is checked first, so a closed message that also has a prompt
                        // value is shown as Closed.
                        item.ticketMessage.isClosed -> TicketMessageItem.Closed(item.ticketMessage)
                        item.ticketMessage.promptValue != null -> {
                            TicketMessageItem.Polling(item.ticketMessage, item.ticketMessage.promptValue!!)
                        }
                        else -> {
                            // The plain item shows text in place of message. Images become pairs
                            // of message-size and full-size photo, or null when there are none.
                            val message = item.ticketMessage.run { copy(message = text) }
                            val images = item.ticketMessage.images.map { it.photo.toMessageFormat() to it.photo.toFullSize() }
                                .takeIf { it.isNotEmpty() }
                            TicketMessageItem.Message(message, images)
                        }
                    }
                    else -> item
                }
            }
    }

    /**
     * Sends the input text and the images of inputFiles as a new message in the shown ticket. Data
     * is captured before launching, as in editMessage.
     */
    private fun sendMessage() {
        val chatData = currentChatData ?: return

        model.viewModelScope.launch {
            val generalErrorMessage = "Have unknown error when creating message."
            chatInputEnabled = false
            isMessageSending = true
            val holder = model.supportRepository.getTicketMessages(chatData.ticket.id)
            // The id of the first message in the repository's list for this ticket, read once from
            // the flow, or 0 when nothing is there.
            val replyId = holder.flow.firstOrNull()
                ?.messages
                ?.firstOrNull()
                ?.id
                ?: 0
            try {
                val result = model.supportRepository.sendTicketMessage(
                    ticketId = chatData.ticket.id,
                    text = chatData.inputText.text.toString(),
                    images = chatData.inputFiles.mapNotNull{ it.imageValue },
                    replyId = replyId,
                    size = PAGE_SIZE
                )
                when (result.type) {
                    // On success only the input is cleared.
                    SendTicketMessageResultType.Success -> clearMessageInput()
                    else -> {
                        // LimitErrorData and MessagesErrorData show their message when there is
                        // one, and a null message shows nothing. Any other data is thrown into the
                        // catch.
                        val errorMessage = when(val data = result.data) {
                            is SendTicketMessageResult.SendTicketMessageData.LimitErrorData -> data.errorMessage
                            is SendTicketMessageResult.SendTicketMessageData.MessagesErrorData -> data.errorMessages.firstOrNull()
                            else -> throw Exception(generalErrorMessage)
                        }
                        errorMessage?.let { model.showDialogError(it) }
                    }
                }
            } catch (e: Throwable) {
                model.showDialogError(e.message ?: generalErrorMessage)
            }
            isMessageSending = false
            chatInputEnabled = true
        }
    }

    /**
     * Creates a ticket from the draft's text and the given section, and only while the draft
     * screen is shown.
     */
    private fun startNewChat(sectionId: Int?) {
        val chatData = chatState as? NewScreen ?: return

        model.viewModelScope.launch {
            val generalErrorMessage = "Have unknown error when creating ticket."
            chatInputEnabled = false
            isMessageSending = true
            try {
                val result = model.supportRepository.createTicket(
                    fQuestionSectionId = sectionId,
                    text = chatData.inputText.text.toString()
                )
                when (result.type) {
                    CreateTicketResultType.Success -> {
                        clearMessageInput()
                        // A Success result is assumed to carry TicketData; the cast throws
                        // otherwise and the catch shows the error. clearMessageInput runs while
                        // the draft is still current, so the draft's text and files are emptied
                        // before switching to the new ticket.
                        showChat((result.data as CreateTicketResult.CreateTicketData.TicketData).ticket.id)
                    }
                    else -> {
                        val errorMessage = when(val data = result.data) {
                            is CreateTicketResult.CreateTicketData.LimitErrorData -> data.errorMessage
                            is CreateTicketResult.CreateTicketData.MessagesErrorData -> data.errorMessages.firstOrNull()
                            else -> throw Exception(generalErrorMessage)
                        }
                        errorMessage?.let { model.showDialogError(it) }
                    }
                }
            } catch (e: Throwable) {
                model.showDialogError(e.message ?: generalErrorMessage)
            }
            isMessageSending = false
            chatInputEnabled = true
        }
    }

    /**
     * Sends a yes or no answer to a satisfaction prompt. The ticket id is captured before
     * launching, while the closed check reads the current screen at run time. A closed ticket
     * raises an error with a localized text, which the catch shows as a dialog.
     */
    fun answerAboutSupporting(messageId: Int, isSatisfied: Boolean) {
        val chatData = currentChatData ?: return
        val ticketId = chatData.ticket.id
        model.viewModelScope.launch {
            val commonErrorText = "Have unknown error when polling."
            try {
                // If no ticket is shown by then, closedAt reads as null, the check passes and the
                // answer is still sent for the captured id.
                if (currentChatData?.ticket?.closedAt != null) {
                    val errorText = model.context.resources.getString(R.string.support_chat_closed)
                    throw TaborErrorException(TaborError.makeErrorWithString(errorText))
                }

                val promptValue = if (isSatisfied) TicketMessage.PromptValue.Yes else TicketMessage.PromptValue.No
                val result = model.supportRepository.sendTicketPrompt(
                    ticketId = ticketId,
                    messageId = messageId,
                    promptValue = promptValue
                )
                when (result.type) {
                    // A successful answer needs no state change here.
                    EditTicketMessageResultType.Success -> {}
                    else -> {
                        when (val data = result.data) {
                            is EditTicketMessageResult.EditTicketMessageData.MessagesErrorData -> {
                                data.errorMessages.firstOrNull()
                                    ?.let { model.showDialogError(it) }
                            }

                            else -> throw Exception(commonErrorText)
                        }
                    }
                }
            } catch (e: Throwable) {
                model.showDialogError(e.message ?: commonErrorText)
            }
        }
    }

    /**
     * Loads the next page after the last message in the repository's list; with nothing there,
     * fetch gets null. isAppending is shown while fetching. A fetch that returns 0 marks the end
     * of pagination. A TaborErrorException is stored in the list state rather than thrown, and
     * other exceptions are not caught here.
     */
    fun appendList(ticketId: Int) {
        model.viewModelScope.launch {
            var errorCatched: TaborErrorException? = null
            var allItemsAreLoaded = false
            currentChatData?.let {
                changeMessagesListState(it.messagesListState.copy(isAppending = true))
            }
            val holder = model.supportRepository.getTicketMessages(ticketId, PAGE_SIZE)
            val lastMessageId = holder.flow.firstOrNull()?.messages?.lastOrNull()?.id
            try {
                val count = holder.fetch(lastMessageId)
                allItemsAreLoaded = count == 0
            } catch (e: TaborErrorException) {
                errorCatched = e
            }

            // The state is read again after the fetch, so the result is written to whichever
            // ticket is shown at that point.
            currentChatData?.let {
                changeMessagesListState(
                    it.messagesListState.copy(
                        endOfPaginationReached = allItemsAreLoaded,
                        isAppending = false,
                        error = errorCatched
                    )
                )
            }
        }
    }

    /**
     * Adds the picked files to the list in use, which is editingFiles while editing and inputFiles
     * otherwise, then hands the newly added ones to the uploader. The state is updated before
     * launching, so the loading entries appear at once.
     */
    fun attachFiles(files: List<UFile>) {
        var newFiles = listOf<FileAttachUFile>()

        chatState?.let { data ->
            when (data) {
                is TicketScreen -> when {
                    data.isEditing() -> {
                        newFiles = filterNewFiles(files, data.editingFiles)
                        changeChatState(data.copy(editingFiles = data.editingFiles + newFiles))
                    }
                    else -> {
                        newFiles = filterNewFiles(files, data.inputFiles)
                        changeChatState(data.copy(inputFiles = data.inputFiles + newFiles))
                    }
                }
                is NewScreen -> {
                    newFiles = filterNewFiles(files, data.inputFiles)
                    changeChatState(data.copy(inputFiles = data.inputFiles + newFiles))
                }
            }
        }

        model.viewModelScope.launch {
            try {
                // The state is read again inside the coroutine, so the upload targets whatever
                // chat is current when it runs.
                when (val data = chatState) {
                    is TicketScreen -> {
                        newFiles.forEach {
                            uploader.attachFileToTicket(it, data.ticket.id)
                        }
                    }
                    is NewScreen -> {
                        // NEW_CHAT_ID means no ticket was created yet, so the draft files are
                        // refreshed from the uploader. Any other id is a created ticket, and the
                        // screen switches to it.
                        val ticketId = uploader.attachFileIntention(newFiles, data.sectionId).await()
                        // The draft is read after the await because it may have changed meanwhile;
                        // the captured data is only a fallback.
                        val latest = newChatData ?: data
                        if (ticketId == FilesUploader.NEW_CHAT_ID) changeChatState(latest.copy(inputFiles = getActualFiles(ticketId, latest.inputFiles)))
                        else {
                            clearMessageInput()
                            showChat(ticketId)
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Only Exception is caught here, and an exception without a message shows the
                // generic upload text.
                model.showDialogError(e.message ?: "Files upload error.")
            }
        }
    }

    /**
     * Clears the list error on a ticket screen; on the draft screen nothing happens.
     */
    fun clearError() {
        currentChatData ?: return
        changeMessagesListState(
            currentChatData?.messagesListState?.copy(error = null) ?: return
        )
    }

    /**
     * Only asks the uploader to remove the file. The entry leaves the state through
     * changeChatStateByRemoveAttach, which the init collector calls on a REMOVE event.
     */
    fun deleteAttach(file: FileAttachUFile) {
        val chatId = getCurrentChatId() ?: return
        uploader.removeFile(chatId, file)
    }

    /**
     * On a ticket screen, edit mode decides between editing and sending. On the draft screen a new
     * ticket is created.
     */
    fun doneMessage() {
        when (val state = chatState ?: return) {
            is TicketScreen -> {
                if (state.isEditing()) editMessage()
                else sendMessage()
            }

            is NewScreen -> startNewChat(state.sectionId)
        }
    }

    /**
     * Example: a ticket screen with 1 input file gives 3, and while editing editingFiles is
     * counted instead. With no chat shown the limit is 0.
     */
    fun getAttachFilesLimit(): Int {
        return chatState?.let {
            MAX_FILES_ATTACH - when (it) {
                is TicketScreen -> if (it.isEditing()) it.editingFiles.size else it.inputFiles.size
                is NewScreen -> it.inputFiles.size
            }
        } ?: 0
    }

    /**
     * chatsData and newChatData are kept, so showChat and newChat restore those screens later.
     */
    fun hideChat() {
        chatState = null
        collectTicketDataJob?.cancel()
    }

    /**
     * The shared text field is cleared too, so the text that was being edited does not stay in the
     * input.
     */
    fun hideMessageEdit() {
        val data = currentChatData ?: return
        data.inputText.clearText()
        changeChatState(data.copy(editingMessage = null, editingFiles = emptyList()))
    }

    /**
     * The draft is reused across calls but takes the new sectionId; calling without one sets it to
     * null.
     */
    fun newChat(sectionId: Int? = null) {
        val data = newChatData?.copy(sectionId = sectionId) ?: NewScreen(sectionId)
        // Uploads may have finished while this screen was hidden, so the files are taken from the
        // uploader's NEW_CHAT_ID entry.
        changeChatState(data.copy(inputFiles = getActualFiles(FilesUploader.NEW_CHAT_ID, data.inputFiles)))
    }

    /**
     * Reloads from the start by fetching with no cursor. isRefreshing is shown for a manual
     * refresh or while no fetch has succeeded yet. Example: the first automatic call sees
     * wasFetching false and shows the indicator. After a success wasFetching is true, so later
     * automatic refreshes run without it.
     */
    fun refreshList(ticketId: Int, isManual: Boolean) {
        model.viewModelScope.launch {
            var errorCatched: TaborErrorException? = null
            currentChatData?.let {
                changeMessagesListState(
                    it.messagesListState.copy(
                        isRefreshing = isManual || !it.messagesListState.wasFetching,
                        isAppending = false
                    )
                )
            }
            try {
                val holder = model.supportRepository.getTicketMessages(ticketId, PAGE_SIZE)
                holder.fetch(null)
            } catch (e: TaborErrorException) {
                errorCatched = e
            }

            currentChatData?.let {
                changeMessagesListState(
                    it.messagesListState.copy(
                        wasFetching = errorCatched == null,
                        isRefreshing = false,
                        error = errorCatched
                    )
                )
            }
        }
    }

    /**
     * Stored in the ticket's cached screen, so reopening the ticket can restore the scroll
     * position.
     */
    fun saveCurrentChatPosition(position: Pair<Int, Int>) {
        currentChatData?.let {
            changeMessagesListState(
                it.messagesListState.copy(scrollPositions = position)
            )
        }
    }

    fun scrollToMessage(id: Int) { scrollToMessageId = id }

    fun scrollToMessageFinished() { scrollToMessageId = null }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun showChat(ticketId: Int) {
        // A ticket never opened before gets a placeholder Ticket with the current time.
        // collectTicketData replaces it when the repository emits the ticket with this id.
        val data = chatsData[ticketId]
            ?: TicketScreen(Ticket(ticketId, DateTime.now(), null, "", 0))
        changeChatState(
            data.copy(
                inputFiles = getActualFiles(ticketId, data.inputFiles),
                editingFiles = getActualFiles(ticketId, data.editingFiles)
            )
        )
        // Cancelling first means only updates for the shown ticket are collected.
        collectTicketDataJob?.cancel()
        collectTicketDataJob = collectTicketData(ticketId)

        // Mapping runs on Dispatchers.Default through flowOn, and mapLatest drops an unfinished
        // mapping when a newer message list arrives.
        itemsFlow = model.supportRepository.getTicketMessages(ticketId, PAGE_SIZE)
            .flow.mapLatest { list -> mapMessagesToItems(list.messages) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Starting an edit drops attachments from an earlier edit and puts the message text into the
     * input. The text is set on the captured data, which shares its TextFieldState with the new
     * copy.
     */
    fun showMessageEdit(ticketMessage: TicketMessage) {
        val data = currentChatData ?: return
        changeChatState(data.copy(editingMessage = ticketMessage, editingFiles = emptyList()))
        data.inputText.setTextAndPlaceCursorAtEnd(ticketMessage.message)
    }

    /**
     * inputText is a mutable TextFieldState shared by every copy of a screen, so typing never goes
     * through changeChatState.
     */
    sealed interface ChatState {
        val inputText: TextFieldState

        data class NewScreen(
            val sectionId: Int?,
            val inputFiles: List<FileAttachUFile> = emptyList(),
            override val inputText: TextFieldState = TextFieldState()
        ) : ChatState

        /**
         * A non-null editingMessage means the input edits that message. editingFiles then hold its
         * attachments, kept apart from inputFiles for the next new message.
         */
        data class TicketScreen(
            val ticket: Ticket,
            val inputFiles: List<FileAttachUFile> = emptyList(),
            val editingMessage: TicketMessage? = null,
            val editingFiles: List<FileAttachUFile> = emptyList(),
            val messagesListState: InfiniteListState = InfiniteListState(),
            override val inputText: TextFieldState = TextFieldState()
        ) : ChatState {
            fun isEditing() = editingMessage != null
        }
    }

    companion object {
        /**
         * Upper bound on attachments per message, which filterNewFiles and getAttachFilesLimit
         * count against.
         */
        const val MAX_FILES_ATTACH = 4
        /**
         * Page size for message fetching, also passed as size when sending a message.
         */
        const val PAGE_SIZE = 40
    }
}
