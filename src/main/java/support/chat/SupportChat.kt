/*
 * Keeps the state of a support chat screen for a view model host. The screen is either a
 * new-ticket screen or a ticket screen, with input text and attached files, and for tickets also
 * the message being edited and the list scroll state. Every state change goes through setScreen,
 * which publishes the state to Compose and also stores it per ticket id or as the single
 * new-ticket state, so reopening a screen restores it. Upload events from FilesUploader are
 * collected in the host's scope and replace or drop attachments on whichever screen is current.
 * showChat restores a ticket screen, restarts ticket data collection and publishes a flow of list
 * items built from repository messages.
 */
package support.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.chat.list.MessageItem
import app.chatimages.ImageLink
import app.screens.SupportViewModel2
import app.search.filter.InputText
import app.search.filter.clear
import app.search.filter.setText
import app.ui.lists.InfiniteListState
import app.ui.lists.insertBetweenPairs
import app.vo.FileAttach.FileAttachUFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.support.EditTicketMessageResult
import support.data.EditMessageType
import support.data.SectionItem
import ru.dalmenix.search2.repositories.support.data.TicketMessage

class SupportChat(private val host: SupportViewModel2) {
    private val uploader = FilesUploader(host.viewModelScope)
    /**
     * Null until the first showChat, and replaced by a new flow on every later call.
     */
    val chatItems: MutableState<Flow<List<MessageItem>>?> = mutableStateOf(null)
    /**
     * Current screen, null until openNewScreen, showChat or setScreen runs. It is read only
     * through getScreen and getTicketScreen.
     */
    private val screenState: MutableState<ScreenState?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(true)
    val sending: MutableState<Boolean> = mutableStateOf(false)
    val lastError: MutableState<Any?> = mutableStateOf(null)

    /**
     * Keeps at most one collectTicketData coroutine running, because showChat cancels it before
     * starting another.
     */
    private var showChatJob: Job? = null
    /**
     * Saved ticket screens keyed by ticket id. Entries are never removed here, so text and files
     * survive switching between tickets.
     */
    private val ticketsById = mutableMapOf<Int, ScreenState.TicketScreen>()
    /**
     * Last new-ticket state. openNewScreen reuses it and changes only its sectionId.
     */
    private var newScreen: ScreenState.NewScreen? = null

    init {
        // Each event is applied to the screen that is current when the event arrives, not
        // necessarily the screen on which the upload started.
        host.viewModelScope.launch {
            uploader.events.collect { event ->
                when (event.kind) {
                    FilesUploader.Kind.CHANGE -> {
                        // With no screen yet, the event is dropped.
                        val state = getScreen() ?: return@collect

                        val newState: ScreenState? = when (state) {
                            is ScreenState.TicketScreen -> {
                                // Input files are tried first. The editing list is tried only when
                                // that yields null, and if both yield null, newState is null and
                                // nothing is set.
                                state.inputFiles.replaceItemById(event.file)?.let { state.copy(inputFiles = it) }
                                    ?: state.editingFiles.replaceItemById(event.file)?.let { state.copy(editingFiles = it) }
                            }
                            is ScreenState.NewScreen -> {
                                state.inputFiles.replaceItemById(event.file)?.let { state.copy(inputFiles = it) }
                            }
                        }
                        newState?.let { setScreen(it) }
                    }

                    FilesUploader.Kind.REMOVE -> {
                        val oldState = getScreen() ?: return@collect
                        val newState = when (oldState) {
                            is ScreenState.NewScreen -> oldState.copy(inputFiles = oldState.inputFiles.filterNot { it.uuid == event.file.uuid })
                            is ScreenState.TicketScreen -> {
                                // Edit mode decides which list loses the file. All entries with
                                // the event's uuid are filtered out.
                                if (oldState.hasEditingMessage) {
                                    oldState.copy(editingFiles = oldState.editingFiles.filterNot { it.uuid == event.file.uuid })
                                } else {
                                    oldState.copy(inputFiles = oldState.inputFiles.filterNot { it.uuid == event.file.uuid })
                                }
                            }
                        }

                        // Runs even when no entry matched, republishing an equal state.
                        setScreen(newState)
                    }
                }
            }
        }
    }

    // Files of the new-ticket screen are kept under section id -1
    private fun ScreenState.getSectionId(): Int {
        // The fixed -1 lets new-ticket files be keyed in the uploader cache before a ticket id
        // exists. openNewScreen resolves files with the same -1.
        return when (this) {
            is ScreenState.NewScreen -> -1
            is ScreenState.TicketScreen -> ticket.id
        }
    }

    /**
     * Text is cleared in place on the shared InputText object and only inputFiles is emptied.
     * editingMessage and editingFiles stay as they were.
     */
    fun clearInput() {
        val state = getScreen() ?: return
        setScreen(
            when (state) {
                is ScreenState.TicketScreen -> {
                    state.inputText.clear()
                    state.copy(inputFiles = emptyList())
                }
                is ScreenState.NewScreen -> {
                    state.inputText.clear()
                    state.copy(inputFiles = emptyList())
                }
            }
        )
    }

    /**
     * Prefills the composer only when the open ticket matches sectionId and the user has no text,
     * no files and no message being edited. For example, a call for section 7 while ticket 5 is
     * open returns without changes, so typed input is never overwritten.
     */
    fun fillEditingText(sectionId: Int, text: String, files: List<FileAttachUFile>) {
        val ticketScreen = getTicketScreen() ?: return
        if (ticketScreen.ticket.id != sectionId) return
        if (ticketScreen.hasEditingMessage ||
            ticketScreen.inputText.value.text.isNotEmpty() ||
            ticketScreen.inputFiles.isNotEmpty()
        ) return

        ticketScreen.inputText.setText(text)
        setScreen(ticketScreen.copy(inputFiles = files))
    }

    /**
     * The ticket id is captured before launching. The closed check inside reads the screen at run
     * time.
     */
    fun answerAboutSupporting(messageId: Int, answer: Boolean) {
        val ticketId = getTicketScreen()?.ticket?.id ?: return
        host.viewModelScope.launch {
            try {
                val state = getTicketScreen()
                // A closed ticket throws a localized message, which the catch below passes to
                // host.showError.
                if (state?.ticket?.closedAt != null) {
                    throw TaborErrorException(message = host.requireAppContext().resources.getString(R.string.support_chat_closed))
                }
                val result = host.supportRepository2.editTicketMessage(
                    ticketId = ticketId,
                    messageId = messageId,
                    messageType = if (answer) TicketMessage.MessageType.Yes else TicketMessage.MessageType.No
                )
                // On a non-success result only the first error message is shown. Any other data
                // type throws, and the catch then shows the fallback text.
                if (result.type != EditMessageType.Success) {
                    val editErrorData = result.data as? EditTicketMessageResult.Data.EditMessagesErrorData
                        ?: throw Exception("Have unknown error when polling.")
                    editErrorData.errorMessages.firstOrNull()
                        ?.let { host.showError(it) }
                }
            } catch (ex: Throwable) {
                // Every failure ends here, showing the exception message or the fallback.
                host.showError(ex.message ?: "Have unknown error when polling.")
            }
        }
    }

    /**
     * The state is stored in its slot before being published, so later openNewScreen and showChat
     * calls find it.
     */
    fun setScreen(state: ScreenState) {
        when (state) {
            is ScreenState.TicketScreen -> ticketsById[state.ticket.id] = state
            is ScreenState.NewScreen -> newScreen = state
        }
        screenState.value = state
    }

    /**
     * Ignored while the new-ticket screen is shown.
     */
    fun updateMessagesListState(messagesListState: InfiniteListState) {
        val ticketScreen = getTicketScreen() ?: return

        val newState = ticketScreen.copy(messagesListState=messagesListState)
        setScreen(newState)
    }

    /**
     * The key combines the current screen's section id with the file. The cached entry's third
     * element is cancelled, and uploader.removeFile runs only if an entry was actually removed, so
     * an uncached file causes nothing.
     */
    fun removeFile(file: FileAttachUFile) {
        val sectionId = getScreen()?.getSectionId() ?: return
        val key = FilesUploader.makeKey(sectionId, file)
        uploader.cache[key]?.third?.cancel()
        if (uploader.cache.remove(key) != null) {
            host.viewModelScope.launch {
                uploader.removeFile(file)
            }
        }
    }

    /**
     * Keeps order and count, swapping each file for the cached second element under its key. Files
     * with no cache entry pass through unchanged.
     */
    fun resolveFiles(sectionId: Int, files: List<FileAttachUFile>): List<FileAttachUFile> {
        return files.map { file ->
            val key = FilesUploader.makeKey(sectionId, file)
            val cached = uploader.cache[key]
            cached?.second ?: file
        }
    }

    fun getScreen(): ScreenState? = screenState.value

    fun getTicketScreen(): ScreenState.TicketScreen? {
        return screenState.value as? ScreenState.TicketScreen
    }

    /**
     * sectionId may be null. A previous new-ticket state keeps its text and files.
     */
    fun openNewScreen(sectionId: Int?) {
        val newState = newScreen?.copy(sectionId = sectionId) ?: ScreenState.NewScreen(
            sectionId,
            emptyList(),
            InputText()
        )
        val statePrepared = newState.copy(
            inputFiles = resolveFiles(-1, newState.inputFiles)
        )
        setScreen(statePrepared)
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setSending(value: Boolean) {
        sending.value = value
    }

    /**
     * Opens a chat screen for the specified [sectionId] and starts showing list of messages.
     * Also sets the input text and input files on the screen if they were previously set when
     * creating a new thread.
     */
    fun showChat(sectionId: Int, newState: ScreenState.NewScreen?) {
        // Get saved screen state for [sectionId] or create new with defaults
        var screenState = ticketsById[sectionId]
        // With no saved state, a default screen is built whose SectionItem carries only sectionId
        // and the current time as real data.
        if (screenState == null) screenState = ScreenState.TicketScreen(
            SectionItem(sectionId, DateTime.now(), null, "", 0),
            emptyList(),
            null,
            emptyList(),
            InfiniteListState(),
            InputText()
        )

        // With newState, text and files of the new-ticket screen are carried over;
        // otherwise the saved files are resolved against the uploader's cache.
        val screenStatePrepared = newState?.let {
            // Text and files carried over from the new-ticket screen replace the saved ones
            // unresolved, while editingFiles is kept as saved.
            screenState.copy(inputFiles = newState.inputFiles, inputText = newState.inputText)
        } ?: screenState.copy(
            inputFiles = resolveFiles(sectionId, screenState.inputFiles),
            editingFiles = resolveFiles(sectionId, screenState.editingFiles),
        )
        setScreen(screenStatePrepared)

        // Cancelling first means only the newly shown section's data is collected.
        showChatJob?.cancel()
        showChatJob = host.viewModelScope.launch {
            TabEventBus.collectTicketData(sectionId)
        }

        // Service markers in the message text turn messages into closed and poll items
        val messagesFlow =
            host.supportRepository2.getTickets(sectionItemId = sectionId, itemPerPage = 40).messagesFlow
        // mapLatest drops an unfinished mapping when a newer result arrives. Date separators are
        // inserted before markers are checked.
        val chatItemsFlow = messagesFlow
            .mapLatest { result ->
                result.messages
                    .map { MessageItem.Message(it, null) }
                    .insertBetweenPairs(DateSeparatorMerger())
                    .map { item ->
                        if (item !is MessageItem.Message) return@map item

                        // The closed marker wins over prompts. Prompt markers are checked in
                        // MessageType entry order, and the first match becomes a Polling item.
                        val text = item.message.text
                        if (text.contains("[support_dialog#closed]")) MessageItem.Closed(item.message)
                        else TicketMessage.MessageType.entries.firstOrNull { text.contains("[support_dialog#prompt#${it.prompt}]") }?.let { promptType ->
                            MessageItem.Polling(item.message, promptType)
                        } ?: kotlin.run {
                            MessageItem.Message(
                                item.message,
                                item.message.attachments()
                                    .map { attach ->
                                        ImageLink(
                                            url = if (item.message.attachments().size > 1) attach.file().toMessageFormat() else attach.file().toFullSize(),
                                            messageUrl = attach.file().toFullSize(),
                                            imageId = attach.imageId
                                        )
                                    }
                                    .takeIf { it.isNotEmpty() }
                            )
                        }
                    }
            }
            .flowOn(Dispatchers.Default)
        // Assigning a new flow makes the UI collect this section's items instead of the previous
        // ones.
        chatItems.value = chatItemsFlow
    }

    /**
     * Both screens share inputText, so clearInput can clear it on either.
     */
    sealed interface ScreenState {
        val inputText: InputText

        data class NewScreen(
            val sectionId: Int?,
            val inputFiles: List<FileAttachUFile>,
            override val inputText: InputText
        ) : ScreenState

        data class TicketScreen(
            val ticket: SectionItem,

            // TODO: Merge inputFiles and editingFiles into one list: inputMode=input|editing
            //       or use only one screen to represent new ticket and edit

            /** Files set for new message */
            val inputFiles: List<FileAttachUFile>,
            /** The message being edited */
            val editingMessage: TicketMessage?,
            /** Files set for the editing message */
            val editingFiles: List<FileAttachUFile>,

            val messagesListState: InfiniteListState,
            override val inputText: InputText
        ) : ScreenState {
            /**
             * Decides which file list REMOVE events filter.
             */
            val hasEditingMessage: Boolean get() = editingMessage != null
        }
    }
}
