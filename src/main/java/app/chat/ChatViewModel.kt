package app.chat

import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatInputState
import app.chat.ui.BubbleState
import app.chatimages.ImageLink
import app.dispatch.BalanceTracker
import app.events2.LastUpdatedTag
import app.events2.MarkerType
import app.links.AudioPlayerController
import app.links.AudioRecorderController
import app.links.PlayerState
import androidx.paging.PagingSource
import app.links.ServiceDelegate
import app.uistate.ChatInputAction
import app.uistate.ChatInputPanelUiState
import app.uistate.ChatMessageCommonProperties
import app.uistate.ReactionVO
import app.uistate.MessageItem
import app.uistate.OpponentState
import app.uistate.OwnerState
import app.uistate.SocialEvent
import app.ui.lists.InfiniteListState
import app.vo.FileAttach
import app.vo.ProfileVO
import app.vo.toProfileVO
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.OpusFileStore
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StickersRepository

/**
 * State and actions of the chat with one user. profileId is the other user and also the dialog
 * id that the chat repository keys messages by.
 */
class ChatViewModel(val profileId: Long) : ViewModel() {
    val chatRepository: ChatRepository2 by ServiceDelegate(ChatRepository2::class.java)
    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val stickers: StickersRepository by ServiceDelegate(StickersRepository::class.java)
    private val authorization: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val connectivity: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)
    private val callRepository: CallRepository by ServiceDelegate(CallRepository::class.java)
    private val counters: CountersRepository by ServiceDelegate(CountersRepository::class.java)
    private val voiceFiles: OpusFileStore by ServiceDelegate(OpusFileStore::class.java)
    private val client: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val balanceTracker: BalanceTracker by ServiceDelegate(BalanceTracker::class.java)

    /** Sending, editing and attachment calls of this chat, as the chat coroutines call them. */
    val messageRepository = MessageSender()

    /** Answers the other user's request for permission to call. */
    val permissionRepository = CallPermissions()

    /** The dialog id, the same as profileId. */
    val chatId: Long
        get() = profileId

    /** False while the screen is paused; read receipts are only sent while it is true. */
    var isActive = false

    /** Set by setScreenVisible; while a screen opened from the chat covers it, nothing is marked read. */
    var isCovered = false
        private set

    /** Set when a request fails for lack of network; a change of the connection state reloads. */
    @JvmField
    var reconnectPending = false

    private val actions = Channel<SocialEvent>(Channel.UNLIMITED)
    val actionFlow: Flow<SocialEvent> = actions.receiveAsFlow()

    /** Error texts to show as a toast. */
    val alerts = MutableLiveData<String>()

    private val ownerFlow = MutableStateFlow(OwnerState())
    private val opponentFlow = MutableStateFlow(OpponentState())
    val ownerState: StateFlow<OwnerState> = ownerFlow
    val opponentState: StateFlow<OpponentState> = opponentFlow

    /**
     * Each read of the dialog is a new value: MessageData.equals matches by local id only, so a
     * list equal to the last one may still carry a sent message's new state or an edited text.
     */
    val messagesFlow: StateFlow<List<MessageData>> =
        chatRepository.getMessagesFlow(profileId).map { MessagesRead(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val unreadMessagesAmount = MutableStateFlow(0)

    /** The new messages of all dialogs, as the menu counts them. */
    val newMessagesAllAmount: Flow<Int> = counters.getCounterLive(CounterType.MessagesCount).asFlow()

    /**
     * The messages as the chat's list shows them: newest first, with the day above each day's
     * first message, each with its sender's profile and the reactions one may give.
     */
    val messageItems: Flow<List<MessageItem>> =
        combine(messagesFlow, ownerFlow, opponentFlow, chatRepository.getReactionsFlow()) { messages, owner, opponent, variants ->
            toMessageItems(messages, owner.profile ?: ProfileVO(id = authorization.curId, isOwner = true), opponent.profile ?: ProfileVO(id = profileId), variants)
        }

    private val listStateFlow = MutableStateFlow(InfiniteListState())
    val listStateStream: StateFlow<InfiniteListState> = listStateFlow

    /** The list state of the chat actions, the same as listState(). */
    val state: InfiniteListState
        get() = listStateFlow.value

    /** Index of the first unread message in the list; scrolling up only lowers it. */
    val scrollIndex = AtomicInteger(Int.MAX_VALUE)

    /** Ids of messages to scroll the list to, one event each. */
    val scrollToMessageEvents = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** True while a request started from a message menu runs. */
    val progressVisible = MutableStateFlow(false)

    /** True while the whole screen waits, as when the chat is being cleared. */
    val loadingState = MutableStateFlow(false)

    var appendInProgress = false

    val inputStateFlow = MutableStateFlow(ChatInputPanelUiState())
    val mutableUiState: MutableStateFlow<ChatInputPanelUiState>
        get() = inputStateFlow

    val stickerGroupsFlow = stickers.groups.asFlow()
    val stickersFlow = stickers.stickers.asFlow()
    val historyStickersFlow = stickers.favoriteStickers.asFlow()

    /** Photos picked for the next message, each uploading until the server has it. */
    val pendingMessages = MutableLiveData<List<PendingMessage>>(emptyList())
    val pendingLiveData: MutableLiveData<List<PendingMessage>>
        get() = pendingMessages

    /** How many photos the picker may still add; set before AddPhotoPrepared is posted. */
    var photoLimit = 0
    val pendingCount: Int
        get() = photoLimit

    var messageIds: List<Long> = emptyList()
    var visibleJob: Job? = null

    /** Milliseconds recorded so far, fed by the recorder. */
    val elapsedTime = MutableStateFlow(0L)
    private val recorder = AudioRecorderController()
    private var voiceFile: File? = null

    /** Id of the voice message being played, or null. */
    val activePlayback = MutableStateFlow<Long?>(null)

    /** Position of the voice message being played, in milliseconds. */
    val recordingEvents: MutableIntState = mutableIntStateOf(0)

    /** The job that plays the current voice message. */
    var completionHandler: Job? = null

    /** Whether the voice message of activePlayback is being fetched, plays or is paused. */
    val voiceState = MutableStateFlow(VoiceState.Idle)
    private val player by lazy { AudioPlayerController(voiceFiles) }

    /** Thumbnails of the photos already uploaded for the next message. */
    private var attachedUrls: List<String> = emptyList()

    private var lastTypingAt = 0L
    private val connectedListener = ConnectedStateListener(this)
    private val disconnectedListener = DisconnectedStateListener(this)

    /** A new message of the other user (its dialog marked updated) loads the newest messages. */
    private val newMessageListener = object : BalanceTracker.BalanceListener {
        override fun onEvent(event: MarkerType) {
            if (event is LastUpdatedTag && event.lastUpdated == profileId) {
                refreshMessages(false)
            }
        }
    }

    init {
        connectivity.registerListener(connectedListener)
        connectivity.registerErrorStateListener(disconnectedListener)
        balanceTracker.addListener(newMessageListener)
        recorder.positionListener = ElapsedTimeHandler(this)
        viewModelScope.launch {
            profilesRepository.observeProfile(profileId).collect(::onOpponentProfile)
        }
        // The other user's profile (name, avatar, relations) is asked for as the chat opens; the
        // stored one may be missing or old.
        profilesRepository.fetchProfile(profileId, true, false)
        viewModelScope.launch {
            profilesRepository.observeProfile(authorization.curId).collect(::onOwnerProfile)
        }
        viewModelScope.launch { fetchStickersCoroutine(this@ChatViewModel, viewModelScope) }
        viewModelScope.launch {
            chatRepository.getAttachedPhotosFlow(profileId).collect { photos ->
                attachedUrls = photos.map { it.thumb }
                updateState()
            }
        }
        refreshMessages(true)
    }

    override fun onCleared() {
        connectivity.unregisterListener(connectedListener)
        connectivity.unregisterErrorStateListener(disconnectedListener)
        balanceTracker.removeListener(newMessageListener)
        recorder.stopRecording()
        completionHandler?.cancel()
        super.onCleared()
    }

    /**
     * Plays the voice message [message], or stops it when it is the one playing. The played one's
     * id is in activePlayback and its position in recordingEvents until it ends or is stopped.
     */
    fun playStopVoice(message: MessageItem.Voice) {
        val id = message.common.id
        val playing = activePlayback.value == id
        completionHandler?.cancel()
        if (playing) {
            return
        }
        activePlayback.value = id
        voiceState.value = VoiceState.Loading
        completionHandler = viewModelScope.launch {
            try {
                player.startPlayback(0, message.url)
                while (player.state.value != PlayerState.Idle) {
                    voiceState.value = if (player.state.value == PlayerState.Paused) VoiceState.Paused else VoiceState.Playing
                    recordingEvents.intValue = player.player.tellCurrentMillis().toInt()
                    delay(100)
                }
            } finally {
                player.stopPlayback()
                voiceState.value = VoiceState.Idle
                recordingEvents.intValue = 0
                if (activePlayback.value == id) {
                    activePlayback.value = null
                }
            }
        }
    }

    /** The first intro prompt offered for a chat that has no messages yet; null while none is offered. */
    fun introPromptFlow(): Flow<String?> = flow {
        val page = ChatRepository2.IntroPromptsPagingSource(client, profileId, emptyList(), firstMessage = true)
            .load(PagingSource.LoadParams.Refresh(null, 1, false))
        emit((page as? PagingSource.LoadResult.Page)?.data?.firstOrNull()?.text)
    }

    private fun toMessageItems(messages: List<MessageData>, owner: ProfileVO, opponent: ProfileVO, variants: List<String>): List<MessageItem> {
        val items = ArrayList<MessageItem>()
        val newestFirst = messages.sortedDescending()
        newestFirst.forEachIndexed { index, message ->
            items.add(toMessageItem(message, owner, opponent, variants, true))
            val older = newestFirst.getOrNull(index + 1)
            if (older == null || older.putTime.toLocalDate() != message.putTime.toLocalDate()) {
                items.add(MessageItem.DateSeparator(message.putTime.withTimeAtStartOfDay()))
            }
        }
        return items
    }

    private fun toMessageItem(message: MessageData, owner: ProfileVO, opponent: ProfileVO, variants: List<String>, withReply: Boolean): MessageItem.BaseMessage {
        // The other user's messages are the ones it sent from its own profile.
        val mine = message.fromId != profileId
        val common = ChatMessageCommonProperties(
            id = message.messageId,
            idLocal = message.localId,
            bubbleState = if (!mine) null else when (message.messageState) {
                MessageState.SendPending -> BubbleState.PENDING
                MessageState.Sending -> BubbleState.SENDING
                MessageState.Unread -> BubbleState.UNREAD
                MessageState.Read -> BubbleState.READ
                MessageState.Error, null -> null
            },
            fromProfile = if (mine) owner else opponent,
            isOwner = mine,
            hasError = message.messageState == MessageState.Error,
            canRemoveMutual = message.canRemoveMutual(),
            createdAt = message.putTime,
            reactions = message.reactions.map { ReactionVO(it.reaction, if (it.fromId == profileId) opponent else owner, it.fromId != profileId) },
            reactionsVariants = variants,
            respondTo = message.replay?.takeIf { withReply }?.let { toMessageItem(it, owner, opponent, variants, false) },
        )
        return when {
            message.isVoice -> MessageItem.Voice(common, message.voiceDuration, message.voiceUrl)
            message.isSticker -> MessageItem.Sticker(
                common, message.stickerGroupId, message.stickerId,
                StickerData(message.stickerId.toLong(), message.stickerGroupId.toLong()).url,
            )
            message.isCallPermission -> MessageItem.CallPermission(common, message.callStatus ?: MessageData.CallStatus.Wait)
            message.isCall -> MessageItem.Call(common, message.callType, message.callDuration)
            message.isFeed -> MessageItem.Feed(common, message.postId)
            else -> MessageItem.Text(
                common,
                // The stored message keeps no time of its edit, only that it was edited.
                editedAt = if (message.isEdited) message.putTime else null,
                text = message.messageWithoutTags,
                originalString = message.message,
                imagesLinks = message.attachments.map { ImageLink(it.toMessageFormatUrl(), it.toFullSizeUrl(), it.id, null, null) }.ifEmpty { null },
                emojiOnly = message.isOnlyEmoji,
            )
        }
    }

    private fun onOpponentProfile(data: ProfileData) {
        val info = data.profileInfo
        opponentFlow.update {
            it.copy(
                profile = data.toProfileVO(true),
                isBlocked = info.isBlocked,
                isFriend = info.isFriend,
                isPartialIgnored = info.isPartialIgnored,
                isOppositeIgnored = info.isOppositeIgnored,
            )
        }
    }

    private fun onOwnerProfile(data: ProfileData) {
        val profile = data.toProfileVO(true)
        ownerFlow.update { it.copy(profile = profile, canCall = data.profileInfo.canOutgoingCall) }
    }

    fun messageRepository(): MessageSender = messageRepository

    fun messagesRepository(): MessageSender = messageRepository

    fun stickersRepository(): StickersRepository = stickers

    fun profileId(): Long = profileId

    fun chatId(): Long = profileId

    /** The other user of the chat. */
    fun currentUserId(): Long = profileId

    /** State of the other user. */
    fun currentProfile(): OpponentState = opponentFlow.value

    /** State of the owner of the app. */
    fun currentProfileInfo(): OwnerState = ownerFlow.value

    fun profileState(): OwnerState = ownerFlow.value

    fun listState(): InfiniteListState = listStateFlow.value

    fun setListState(listState: InfiniteListState) {
        listStateFlow.value = listState
    }

    fun updateState(state: InfiniteListState) = setListState(state)

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun showError(error: TaborError?) = handleError(error)

    fun showMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            alerts.postValue(message)
        }
    }

    fun onAction(action: ChatInputAction) = send(action)

    /** True once the oldest message of the dialog has been loaded. */
    val isPhotoLoaded: Boolean
        get() = listStateFlow.value.endOfPaginationReached

    fun postEvent(event: SocialEvent) {
        actions.trySend(event)
    }

    fun handleError(error: TaborError?) {
        if (error?.hasError(1000) == true) {
            reconnectPending = true
        }
        postEvent(SocialEvent.ApiError(error))
    }

    fun reportError(error: TaborError) {
        alerts.postValue(error.firstErrorText)
    }

    fun setScreenVisible(covered: Boolean) {
        isCovered = covered
    }

    fun setReconnectPending(value: Boolean) {
        reconnectPending = value
        if (!value) {
            refreshMessages(false)
        }
    }

    fun setPhotoOpening(value: Boolean) {
        inputStateFlow.update { it.copy(isPhotoOpening = value) }
    }

    /** Publishes the uploaded photos and those of pendingMessages to the input panel. */
    fun updateState() {
        val pending = pendingMessages.value.orEmpty()
        inputStateFlow.update { state ->
            state.copy(
                photos = attachedUrls.map { FileAttach.FileAttachUrl(url = it, isLoading = false, error = null) } + pending.map {
                    FileAttach.FileAttachUrl(
                        url = it.attachment?.path.orEmpty(),
                        isLoading = it.isSending,
                        error = it.errorText.takeIf { text -> text.isNotEmpty() },
                    )
                }
            )
        }
    }

    /** Loads the newest messages; force also clears a shown list error. */
    fun refreshMessages(force: Boolean) {
        viewModelScope.launch {
            listStateFlow.update { it.copy(isRefreshing = true, error = if (force) null else it.error) }
            try {
                chatRepository.fetchNewMessages(profileId)
                unreadMessagesAmount.value = chatRepository.getUnReadCount(profileId)
                listStateFlow.update { it.copy(isRefreshing = false, error = null) }
            } catch (e: TaborErrorException) {
                listStateFlow.update { it.copy(isRefreshing = false, error = e) }
                handleError(e.error)
            }
        }
    }

    /** Loads the page of messages older than the oldest one shown, unless one is loading or none is left. */
    suspend fun appendMessages() {
        if (appendInProgress || listStateFlow.value.endOfPaginationReached) {
            return
        }
        AppendMessagesAction(this).invoke(viewModelScope)
    }

    fun scrollToMessage(messageId: Long) {
        viewModelScope.launch { ScrollToMessageAction(this@ChatViewModel, messageId).invoke(this) }
    }

    fun removeMessage(message: MessageItem.BaseMessage, forAll: Boolean) {
        viewModelScope.launch { RemoveMessageAction(this@ChatViewModel, message, forAll).invoke(this) }
    }

    fun addReactionToMessage(messageId: Long, reaction: String) {
        viewModelScope.launch { AddReactionToMessage(this@ChatViewModel, messageId, reaction).invoke(this) }
    }

    fun removeReactionFromMessage(messageId: Long, reaction: String) {
        viewModelScope.launch { RemoveReactionAction(this@ChatViewModel, messageId, reaction).invoke(this) }
    }

    fun allowPermission() {
        viewModelScope.launch { AllowPermissionAction(this@ChatViewModel).invoke(this) }
    }

    fun forbidPermission() {
        ChatRefreshAction(this).invoke()
    }

    /** Marks the dialog read while the screen is shown and not covered. */
    suspend fun markRead() {
        if (isActive && !isCovered) {
            chatRepository.setReadMessages(profileId)
            unreadMessagesAmount.value = chatRepository.getUnReadCount(profileId)
        }
    }

    fun sendInputAction(action: ChatInputAction) = send(action)

    fun send(action: ChatInputAction) {
        when (action) {
            is ChatInputAction.SetText -> inputStateFlow.value.textFieldState.setTextAndPlaceCursorAtEnd(action.text)
            is ChatInputAction.Send -> sendText(action.text)
            ChatInputAction.SendClick -> {
                val field = inputStateFlow.value.textFieldState
                val text = field.text.toString()
                field.clearText()
                sendText(text)
            }
            ChatInputAction.AddPhotoClick -> {
                setPhotoOpening(true)
                profilesRepository.fetchProfile(profileId, true, false, true, false, PrepareAddPhotoListener(this))
            }
            is ChatInputAction.DeleteFile -> deleteFile(action.file)
            ChatInputAction.Clear -> inputStateFlow.update { it.copy(inputMode = ChatInputState.None, messageId = null) }
            ChatInputAction.Type -> {
                // The other side is told at most every three seconds.
                val now = System.currentTimeMillis()
                if (now - lastTypingAt >= 3_000) {
                    lastTypingAt = now
                    viewModelScope.launch { runCatching { chatRepository.postTypingEvent(profileId) } }
                }
            }
            ChatInputAction.StartRecording -> startRecording()
            ChatInputAction.StopRecording -> stopRecording(true)
            ChatInputAction.CancelRecording -> stopRecording(false)
            is ChatInputAction.SetPhotos -> inputStateFlow.update { it.copy(photos = action.photos) }
            is ChatInputAction.StickerClick -> sendSticker(action.sticker)
            is ChatInputAction.EditMessage -> {
                inputStateFlow.update {
                    it.copy(inputMode = ChatInputState.Edit(action.message.text), messageId = action.message.common.id)
                }
                inputStateFlow.value.textFieldState.setTextAndPlaceCursorAtEnd(action.message.text)
            }
            is ChatInputAction.ReplyMessage -> {
                val message = action.message
                val id = message.common.id
                val mode = when (message) {
                    is MessageItem.Text -> ChatInputState.Reply(id, action.contact, message.text, message.imagesLinks?.firstOrNull()?.previewUrl)
                    is MessageItem.Voice -> ChatInputState.ReplyVoice(id, action.contact)
                    is MessageItem.Sticker -> ChatInputState.ReplySticker(id, action.contact, message.url)
                    is MessageItem.Feed -> ChatInputState.ReplyFeed(id, action.contact)
                    else -> ChatInputState.Reply(id, action.contact, "")
                }
                inputStateFlow.update { it.copy(inputMode = mode, messageId = null) }
            }
            ChatInputAction.MarkOnboardingShown -> inputStateFlow.update { it.copy(isOnboardingShown = true) }
            is ChatInputAction.PromptClick -> {
                inputStateFlow.value.textFieldState.setTextAndPlaceCursorAtEnd(action.text)
                if (!action.isEdit) {
                    viewModelScope.launch { runCatching { chatRepository.updateIntroPrompt(action.promptId) } }
                }
            }
        }
    }

    /** Sends text, or saves it into the message being edited, and leaves the reply or edit mode. */
    private fun sendText(text: String) {
        val state = inputStateFlow.value
        val mode = state.inputMode
        val editedId = state.messageId
        val replyToId = state.inputModeId
        inputStateFlow.update { it.copy(inputMode = ChatInputState.None, messageId = null) }
        if (mode is ChatInputState.Edit) {
            if (editedId != null) {
                viewModelScope.launch(Dispatchers.IO) { postEditMessageCoroutine(this@ChatViewModel, editedId, text) }
            }
            return
        }
        // An empty text still sends the attached photos.
        if (text.isBlank() && pendingMessages.value.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            postTextMessage(text, replyToId)
            pendingMessages.value = emptyList()
            updateState()
        }
    }

    private fun sendSticker(sticker: StickerData) {
        val replyToId = inputStateFlow.value.inputModeId
        inputStateFlow.update { it.copy(inputMode = ChatInputState.None, messageId = null) }
        viewModelScope.launch { postStickerMessage(sticker, replyToId) }
    }

    /** Records the sticker as the latest used one. */
    fun stickerSender(): StickerSender = StickerSender { stickers.addSticker(it) }

    fun interface StickerSender {
        fun send(sticker: StickerData)
    }

    private fun deleteFile(file: FileAttach) {
        inputStateFlow.update { state -> state.copy(photos = state.photos.filter { it != file }) }
        if (file !is FileAttach.FileAttachUrl) {
            return
        }
        if (file.url in attachedUrls) {
            viewModelScope.launch { dismissAttachmentCoroutine(this@ChatViewModel, file) }
        } else {
            pendingMessages.value = pendingMessages.value.orEmpty().filter { it.attachment?.path != file.url }
            updateState()
        }
    }

    private fun startRecording() {
        completionHandler?.cancel()
        activePlayback.value = null
        val file = File.createTempFile("voice", ".opus")
        voiceFile = file
        elapsedTime.value = 0
        recorder.startRecording(file.absolutePath)
        inputStateFlow.update { it.copy(inputMode = ChatInputState.Voice) }
    }

    /** Stops the recorder; send posts the recording when it lasts a second or more. */
    private fun stopRecording(send: Boolean) {
        val file = voiceFile ?: return
        voiceFile = null
        recorder.stopRecording()
        val duration = recorder.media_position
        val replyToId = inputStateFlow.value.inputModeId
        inputStateFlow.update { it.copy(inputMode = ChatInputState.None) }
        if (!send || duration < 1_000) {
            file.delete()
            return
        }
        viewModelScope.launch { postVoiceMessage(file, (duration / 1_000).toInt(), replyToId) }
    }

    /** Uploads a picked photo as an attachment of the next message. */
    fun addPhoto(name: String, content: ByteArray, width: Int, height: Int) {
        val item = PendingMessage(System.nanoTime(), File(name))
        pendingMessages.value = pendingMessages.value.orEmpty() + item
        updateState()
        viewModelScope.launch { postAttachmentCoroutine(this@ChatViewModel, item, content, width, height) }
    }

    fun postComplaint(reason: ComplaintReason, comment: String?) {
        viewModelScope.launch {
            try {
                profilesRepository.complainAboutUser(profileId, reason, comment.orEmpty())
            } catch (e: TaborErrorException) {
                handleError(e.error)
            }
        }
    }

    fun ignoreUserWithComplaint(reason: ComplaintReason, comment: String?) {
        ignoreUser()
        postComplaint(reason, comment)
    }

    fun removeFromIgnore() {
        RemoveIgnoreReference(this).invoke()
    }

    fun clearChat() {
        viewModelScope.launch { ClearChatAction(this@ChatViewModel).invoke(this) }
    }

    fun friendshipProfile() {
        viewModelScope.launch {
            try {
                profilesRepository.sendFriendshipRequest(profileId)
                postEvent(SocialEvent.FriendshipSuccess)
            } catch (e: TaborErrorException) {
                handleError(e.error)
            }
        }
    }

    fun ignoreUser() {
        viewModelScope.launch {
            try {
                profilesRepository.ignoreProfile(profileId)
            } catch (e: TaborErrorException) {
                handleError(e.error)
            }
        }
    }

    /** One read of the dialog's messages; it equals no other read (see messagesFlow). */
    private class MessagesRead(messages: List<MessageData>) : List<MessageData> by messages

    /** A photo picked for the next message; attachment names it. */
    class PendingMessage(val localId: Long, val attachment: File?) {
        var isSending = true
        var errorText = ""
        var showError = false

        /** A photo still uploading holds back the next message. */
        val isPendingStubMessage: Boolean
            get() = isSending
    }

    inner class CallPermissions {
        suspend fun allowPermission(profileId: Long) = callRepository.allowCall(profileId)

        suspend fun forbidPermission(profileId: Long) = callRepository.forbidCall(profileId)
    }

    inner class MessageSender {
        /** Loads the page older than fromMessageId; returns how many messages came. */
        suspend fun loadMessagesBefore(dialogId: Long, fromMessageId: Long): Int =
            chatRepository.fetchNextMessages(dialogId, fromMessageId)

        suspend fun addReaction(dialogId: Long, messageId: Long, reaction: String) =
            chatRepository.setReaction(dialogId, messageId, reaction)

        suspend fun removeReaction(dialogId: Long, messageId: Long, reaction: String) =
            chatRepository.deleteReaction(dialogId, messageId, reaction)

        suspend fun clearChat(dialogId: Long) = chatRepository.clearChat(dialogId)

        suspend fun removeMessage(dialogId: Long, messageLocalId: Long, messageRemoveId: Long, mutual: Boolean) =
            chatRepository.removeMessage(dialogId, messageLocalId, messageRemoveId, mutual)

        suspend fun sendMessage(dialogId: Long, text: String, replyToId: Long?) =
            chatRepository.postTextMessageWithAttachments(dialogId, text, replyToId)

        suspend fun sendVoiceMessage(dialogId: Long, voiceFile: File, duration: Int, replyToId: Long?) =
            chatRepository.postVoiceMessage(dialogId, voiceFile, duration, replyToId)

        suspend fun editMessage(profileId: Long, messageId: Long, newText: String) =
            chatRepository.postEditTextMessage(profileId, messageId, newText)

        /** offset is the height of the photo. */
        suspend fun uploadAttachment(profileId: Long, fileName: String, content: ByteArray, width: Int, offset: Int) =
            chatRepository.uploadAttachmentData(profileId, fileName, content, width, offset)

        suspend fun getPhotoLimit(): ChatRepository2.CheckOwnerLimitResult = chatRepository.checkOwnerPhotoLimit()

        suspend fun deleteUploadedImage(dialogId: Long, url: String) = chatRepository.deleteAttachment(dialogId, url)

        suspend fun syncMessages(dialogId: Long) = chatRepository.setReadMessages(dialogId)
    }

    companion object {
        /** Marks the shown messages read, once they stayed on screen. */
        suspend fun markVisibleRead(chat: ChatViewModel, messageIds: List<Long>) {
            if (messageIds.isNotEmpty()) {
                chat.markRead()
            }
        }
    }
}

/** Refuses the other user's request for permission to call; a failure is shown as an error. */
suspend fun forbidPermission(viewModel: ChatViewModel) {
    viewModel.progressVisible.value = true
    try {
        viewModel.permissionRepository.forbidPermission(viewModel.profileId)
    } catch (e: Exception) {
        viewModel.showError(TaborError.wrap(e))
    }
    viewModel.progressVisible.value = false
}
