/*
 * Keeps the local chat state for one dialog in step with the server: each action updates the
 * message, attachment and profile stores, sends a command through the client and then signals
 * change events. Two shared flows, one for messages and one for attached photos, carry those
 * signals; getMessagesFlow and getAttachedPhotosFlow re-query the stores whenever they fire.
 * Edits, reactions and attachment removal change the local copy first and then restore or mark it
 * failed if the request throws. Fetch methods pass the returned command to
 * processGetMessagesCommand, which saves messages, updates friend lists and the stored profile,
 * and signals both events. Two paging sources load intro prompts and themes by page number.
 */
package ru.dalmenix.search2.repositories

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.DeleteMessageCommand
import ru.dalmenix.search2.client.commands.PhotoLimitCommand
import ru.dalmenix.search2.client.commands.messages.DeleteMessagesClearCommand
import ru.dalmenix.search2.client.commands.messages.DeleteReactionCommand
import ru.dalmenix.search2.client.commands.messages.DeleteUploadedImageCommand
import ru.dalmenix.search2.client.commands.messages.GetMessageByIdCommand
import ru.dalmenix.search2.client.commands.messages.GetMessagesCommand
import ru.dalmenix.search2.client.commands.messages.GetNewMessagesCommand
import ru.dalmenix.search2.client.commands.messages.GetOldMessagesCommand
import ru.dalmenix.search2.client.commands.messages.ImgTag
import ru.dalmenix.search2.client.commands.messages.IntroPromptsCommand
import ru.dalmenix.search2.client.commands.messages.IntroThemesCommand
import ru.dalmenix.search2.client.commands.messages.PostEditMessageCommand
import ru.dalmenix.search2.client.commands.messages.PostMessageCommand
import ru.dalmenix.search2.client.commands.messages.PostReactionCommand
import ru.dalmenix.search2.client.commands.messages.PutIntroPromptCommand
import ru.dalmenix.search2.client.commands.messages.PutTypingCommand
import ru.dalmenix.search2.client.commands.messages.UploadAttachmentCommand
import ru.dalmenix.search2.commands.PostMessagesFeedMessages
import ru.dalmenix.search2.commands.PostVoiceMessageCommand
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.repositories.CountersRepository
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.repositories.FriendDataRepository
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.data.MessageAttachmentData
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.data.IntroTheme
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.data.exceptions.ChatVoiceLimitException
import ru.dalmenix.search2.isTrue
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary

/**
 * Needs the current user id from the authorization repository for reactions and the VIP check;
 * every store call that touches the database is wrapped in Dispatchers.IO, apart from the ones
 * noted below.
 */
@StabilityInferred(parameters = 0)
class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    private val authorizationRepository: AuthorizationRepository,
    internal val messagesDao: MessageDataRepository,
    private val dialogsDao: DialogDataRepository,
    private val voiceRepository: VoiceRepository,
    private val profilesDao: ProfilesDao,
    internal val countersRepository: CountersRepository,
    private val friendDataRepository: FriendDataRepository,
) {

    /**
     * Signals that the stored attachment list for a dialog changed. It has no replay or buffer, so
     * emit waits until every current collector has taken the value, and a value emitted with no
     * collector is lost.
     */
    val attachedPhotosChangedEvent = MutableSharedFlow<Unit>()
    /**
     * Signals that stored messages changed; getMessagesFlow re-queries on each value. It has the
     * same no-replay behaviour as attachedPhotosChangedEvent.
     */
    val messagesChangedEvent = MutableSharedFlow<Unit>()

    /**
     * Short names without colons. getReactionsFlow wraps each one as ":name:" before converting
     * it, and drops any name that converts to a blank string.
     */
    private val reactionsConst = listOf(
        "joy", "heart", "fire", "broken_heart", "thumbsup", "ok_hand", "thumbsdown",
        "scream", "sunglasses", "blush", "rage", "zany_face", "slight_frown",
        "smiling_face_with_3_hearts", "exploding_head", "fingers_crossed", "tada", "heart_eyes"
    )

    /**
     * Maps a message's local id to the state it had before an edit. An entry lives only from
     * updateMessageText until confirmMessageEdit or revertMessageEdit removes it. A concurrent map
     * lets edits of different messages finish on different threads.
     */
    private val statesBeforeEdit = ConcurrentHashMap<Long, MessageState>()

    // A male user without VIP may send only a few messages until the interlocutor replies.
    private suspend fun canSendMessageWithNoVip(dialogId: Long): Boolean {
        // The current user's profile decides whether the limit applies at all.
        val myProfile = withContext(Dispatchers.IO) { profilesDao.queryProfileData(authorizationRepository.curId) }
        val messagesCount = withContext(Dispatchers.IO) { messagesDao.queryMessagesCount(dialogId) }
        val hasMessagesFromInterlocutor = withContext(Dispatchers.IO) { messagesDao.queryMessagesTheirCount(dialogId) > 0 }
        val isMaleWithoutVip = myProfile.profileInfo.gender == Gender.Male && !myProfile.profileInfo.vip
        // Sending is allowed when the user is not a male without VIP, when the dialog holds fewer
        // than NO_VIP_MESSAGES_COUNT messages, or when the other side has written at least once.
        // For example, a male without VIP with 2 stored messages and no reply may send, because 2
        // < 3. With 3 messages and still no reply he is refused.
        return !isMaleWithoutVip || messagesCount < NO_VIP_MESSAGES_COUNT || hasMessagesFromInterlocutor
    }

    /**
     * Stores the result of any GetMessagesCommand and returns how many messages the response
     * carried. That count is passed straight back by the three fetch methods.
     */
    private suspend fun processGetMessagesCommand(dialogId: Long, cmd: GetMessagesCommand): Int {
        // The null second argument is passed as given; all received messages are saved before any
        // list or profile change.
        withContext(Dispatchers.IO) { messagesDao.saveMessages(cmd.messageDataList, null) }
        if (cmd.isIgnored.isTrue) {
            withContext(Dispatchers.IO) { friendDataRepository.addTo(dialogId, FriendListType.IgnoreList) }
        }
        // Ignore wins over friendship: a dialog that is both ignored and a friend is only added to
        // the ignore list.
        if (cmd.isIgnored != true && cmd.isFriend.isTrue) {
            withContext(Dispatchers.IO) { friendDataRepository.addTo(dialogId, FriendListType.AllFriends) }
        }
        // The stored profile is only rewritten when the response carries profile data. Otherwise
        // only messages and lists change. It is read and written back under the database lock, so
        // a profile saved in between (the name fetched as the chat opens) is not overwritten by an
        // older copy.
        if (cmd.profileData != null) withContext(Dispatchers.IO) {
            synchronized(profilesDao.database) {
                val profileData = profilesDao.queryProfileData(dialogId)
                profileData.profileInfo.ignored = cmd.profileData!!.profileInfo.ignored
                profileData.profileInfo.isFriend = cmd.profileData!!.profileInfo.isFriend

                if (cmd.newOnlineStatus != null)
                    // Online status and last visit time keep their stored values when the response
                    // has none.
                    profileData.profileInfo.onlineStatus = cmd.newOnlineStatus
                if (cmd.newLastVisitTime != null)
                    profileData.profileInfo.lastVisitTime = cmd.newLastVisitTime
                // Unlike the two fields above, a missing blocked flag is written as false rather
                // than kept.
                profileData.profileInfo.isBlocked = cmd.newIsBlocked ?: false
                // A clone of the read profile is inserted, not the object that was read.
                profilesDao.insertProfileData(profileData.clone())
            }
        }

        // Both events fire even when the response held no messages, so both flows re-query after
        // every fetch.
        attachedPhotosChangedEvent.emit(Unit)
        messagesChangedEvent.emit(Unit)
        return cmd.messageDataList.size
    }

    suspend fun checkOwnerPhotoLimit(): CheckOwnerLimitResult {
        // The request fills the command's fields in place; they are read only after asyncRequest
        // returns.
        val cmd = PhotoLimitCommand()
        coreTaborClient.asyncRequest(this, cmd)
        return CheckOwnerLimitResult(
            hasLimit = cmd.hasLimit,
            availablePhotos = cmd.availablePhotos,
            maxPhotos = cmd.maxPhotos,
        )
    }

    /**
     * The server is cleared first. If the request throws, local messages stay and no event is
     * sent.
     */
    suspend fun clearChat(dialogId: Long) {
        DeleteMessagesClearCommand(dialogId).let {
            it.useRepositories = false
            coreTaborClient.asyncRequest(this, it)
        }
        withContext(Dispatchers.IO) { messagesDao.removeMessagesForProfile(dialogId) }
        messagesChangedEvent.emit(Unit)
    }

    suspend fun deleteAttachment(dialogId: Long, url: String) {
        val dialogAttachments = withContext(Dispatchers.IO) { messagesDao.queryMessageAttachments(dialogId) }
        // The attachment is matched by its thumbnail url. If none matches, the method returns
        // without contacting the server.
        val deletedPhoto = dialogAttachments.find { it.thumb == url } ?: return

        // Removed locally before the request, so the photo disappears from the list at once.
        withContext(Dispatchers.IO) {
            messagesDao.setMessageAttachments(dialogId, dialogAttachments.filter { it.thumb != url })
        }
        attachedPhotosChangedEvent.emit(Unit)

        try {
            coreTaborClient.asyncRequest(this, DeleteUploadedImageCommand(deletedPhoto.photoId))
        } catch (e: Throwable) {
            // Restore the attachment list if the server rejected the deletion
            messagesDao.setMessageAttachments(dialogId, dialogAttachments)
            attachedPhotosChangedEvent.emit(Unit)
            throw e
        }
    }

    /**
     *  Удаление реакции
     *
     *  @param dialogId - id диалога
     *  @param messageId - id сообщения
     */
    suspend fun deleteReaction(dialogId: Long, messageId: Long, emoji: String) {
        // Nothing is done, and no error is raised, when the message is not stored locally.
        val messageData = withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, messageId) } ?: return
        val curId = authorizationRepository.curId

        // Copy taken before the change so the catch block can restore the exact previous
        // reactions.
        val oldMessageData = messageData.makeCopy()
        messageData.deleteReaction(curId, emoji)
        withContext(Dispatchers.IO) { messagesDao.saveMessage(messageData) }
        messagesChangedEvent.emit(Unit)

        try {
            coreTaborClient.asyncRequest(
                this,
                DeleteReactionCommand(
                    dialogId = dialogId,
                    baseMessage = messageData,
                    emoji = emoji,
                )
            )
            // A second event after success lets observers refresh once the request has finished.
            messagesChangedEvent.emit(Unit)
        } catch (e: Throwable) {
            withContext(Dispatchers.IO) { messagesDao.saveMessage(oldMessageData) }
            messagesChangedEvent.emit(Unit)
            throw e
        }
    }

    /**
     * Fetches one message by id. useRepositories is cleared on the command, and the returned
     * command is stored through processGetMessagesCommand.
     */
    suspend fun fetchMessageById(dialogId: Long, messageId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetMessageByIdCommand(dialogId, messageId).also {
            it.useRepositories = false
        })
    )

    /**
     * Fetches messages newer than those stored. Once the request returns, and before its messages
     * are saved, setDialogDataAsRead is called for the dialog with false.
     */
    suspend fun fetchNewMessages(dialogId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetNewMessagesCommand(dialogId).also {
            it.useRepositories = false
        }).also {
            withContext(Dispatchers.IO) { dialogsDao.setDialogDataAsRead(dialogId, false) }
        }
    )

    /**
     * Fetches messages older than fromMessageId. The returned count lets a caller see when a page
     * comes back empty.
     */
    suspend fun fetchNextMessages(dialogId: Long, fromMessageId: Long): Int = processGetMessagesCommand(
        dialogId,
        coreTaborClient.asyncRequest(this, GetOldMessagesCommand(dialogId, fromMessageId).also {
            it.useRepositories = false
        })
    )

    // Emits the current list, then emits it again on every change event.
    fun getAttachedPhotosFlow(dialogId: Long): Flow<List<MessageAttachmentData>> = channelFlow {
        // The query is repeated for each change event. collectLatest cancels a send still running
        // when a newer event arrives.
        suspend fun send() = send(messagesDao.queryAttachedPhotos(dialogId))

        send()

        attachedPhotosChangedEvent.collectLatest { send() }
    }

    /**
     * Returns null when the store finds no message with a call status in this dialog.
     */
    suspend fun getFirstMessageWithCallStatus(dialogId: Long): MessageData? = withContext(Dispatchers.IO) {
        messagesDao.queryFirstMessageWithCallStatus(dialogId)
    }

    fun getIntroPromptsPagingFlow(
        dialogId: Long,
        filterThemeIds: List<Long>,
        filterIds: List<Long> = emptyList(),
        firstMessage: Boolean = false
    ): Flow<PagingData<IntroPrompt>> {
        // The pager builds a new IntroPromptsPagingSource with the same filters on each refresh. A
        // page size of 25 is only the pager's hint; how many prompts a page holds is decided by
        // the command's response.
        return Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = { IntroPromptsPagingSource(coreTaborClient, dialogId, filterThemeIds, filterIds, firstMessage) }
        ).flow
    }

    fun getIntroThemesPagingFlow(dialogId: Long, filterIds: List<Long> = emptyList()): Flow<PagingData<IntroTheme>> = Pager(
        config = PagingConfig(pageSize = 25),
        pagingSourceFactory = { IntroThemesPagingSource(coreTaborClient, dialogId, filterIds) }
    ).flow

    // Emits the current list, then emits it again on every change event.
    fun getMessagesFlow(dialogId: Long): Flow<List<MessageData>> = channelFlow {
        suspend fun send() = send(messagesDao.queryMessages(dialogId))

        send()

        messagesChangedEvent.collectLatest { send() }
    }

    /**
     * A single emission; the list is built again each time the flow is collected.
     */
    fun getReactionsFlow() = flowOf(
        reactionsConst.map { SmileAssetDictionary.shortNameToUnicode(":$it:", true) }
            .filter { it.isNotBlank() }
    )

    /**
     * Reads the count from the dialog store, not from the message store.
     */
    suspend fun getUnReadCount(dialogId: Long): Int = withContext(Dispatchers.IO) {
        dialogsDao.getMessagesCount(dialogId)
    }

    /**
     * Only the message id selects the row; the call status is written and observers are told.
     */
    suspend fun markPermissionMessage(dialogId: Long, messageId: Long, callStatus: MessageData.CallStatus) {
        withContext(Dispatchers.IO) {
            messagesDao.setCallStatusForOwner(messageId, callStatus)
        }

        messagesChangedEvent.emit(Unit)
    }

    // The edited text shows at once as Sending and marked edited; the state it had before is kept
    // by local id until the server answers.
    private fun updateMessageText(message: MessageData, text: String) {
        // The previous state is saved before being overwritten by Sending. An edit started while
        // another edit of the same message is pending would store Sending here.
        statesBeforeEdit[message.localId] = message.messageState
        message.onlyTextWithoutTags = text
        message.messageState = MessageState.Sending
        message.isEdited = true
        messagesDao.saveMessage(message)
    }

    // The server took the edit, so the message gets back the state it had before the edit.
    private fun confirmMessageEdit(message: MessageData) {
        // When no saved state exists, the current state is kept as it is.
        message.messageState = statesBeforeEdit.remove(message.localId) ?: message.messageState
        messagesDao.saveMessage(message)
    }

    // The server refused the edit, so the message shows as failed.
    private fun revertMessageEdit(message: MessageData) {
        // The saved state is dropped rather than restored, so a failed edit shows as Error
        // whatever the message was before.
        statesBeforeEdit.remove(message.localId)
        message.messageState = MessageState.Error
        messagesDao.saveMessage(message)
    }

    suspend fun postEditTextMessage(dialogId: Long, messageId: Long, text: String) {
        val editedMessage = withContext(Dispatchers.IO) {
            messagesDao.queryMessageById(dialogId, messageId)
        }

        // When the message is not stored locally, the edit is still sent to the server but nothing
        // local changes.
        if (editedMessage != null) {
            withContext(Dispatchers.IO) {
                updateMessageText(editedMessage, text)
            }
        }

        // Emitted before the request so the edited text and Sending state appear at once.
        messagesChangedEvent.emit(Unit)

        // The local copy is updated optimistically; it is confirmed on success and rolled back on failure.
        try {
            coreTaborClient.asyncRequest(
                this,
                PostEditMessageCommand(dialogId, messageId, text)
            )

            if (editedMessage != null) {
                withContext(Dispatchers.IO) {
                    confirmMessageEdit(editedMessage)
                }
            }
        } catch (e: Throwable) {
            if (editedMessage != null) {
                withContext(Dispatchers.IO) {
                    revertMessageEdit(editedMessage)
                }
            }
            // The error is rethrown after the rollback, so the final event below is emitted only
            // on success.
            throw e
        }

        messagesChangedEvent.emit(Unit)
    }

    suspend fun postSharedPost(dialogId: Long, postId: Long) {
        // No local message is created; the shared post appears only when messages are fetched
        // again.
        coreTaborClient.asyncRequest(
            this,
            PostMessagesFeedMessages(
                profileId = dialogId,
                postId = postId
            )
        )

        messagesChangedEvent.emit(Unit)
    }

    suspend fun postSticker(dialogId: Long, sticker: StickerData, replayMessageId: Long?) {
        // The sticker is sent as text of the form ":groupId_id:". For example, group 5 and sticker
        // 12 give ":5_12:". Any stored attachments are sent with it.
        postTextMessageWithAttachments(dialogId, ":${sticker.groupId}_${sticker.id}:", replayMessageId)
    }

    suspend fun postTextMessageWithAttachments(dialogId: Long, text: String, replayMessageId: Long?) {
        // The replied-to message is looked up before the VIP check. It stays null when the id is
        // null or not stored.
        val replay = replayMessageId?.let { replayMessageId ->
            withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, replayMessageId) }
        }
        // Refused with error code 1010 before anything is stored or sent.
        if (!canSendMessageWithNoVip(dialogId)) {
            throw TaborErrorException(TaborError.makeErrorWithString(1010, "Can't send more messages without VIP"))
        }

        val attachments = withContext(Dispatchers.IO) { messagesDao.queryMessageAttachments(dialogId) }
        // Only attachments without an error are appended to the sent text
        val attachmentTags = attachments
            .filter { it.error.isNullOrEmpty() }
            .map { it.tag }
            .joinToString(separator = "") { ImgTag.makeForTag(it).toString() }
        // For example, text "hi" with two stored attachments, one of them with an error, gives
        // "hi" followed by one image tag.
        val fullText = text + attachmentTags
        // fullText is empty only when the text is empty and no attachment is free of errors; then
        // nothing is stored and the attachments stay.
        if (fullText.isEmpty()) {
            throw TaborErrorException(TaborError.makeErrorWithString(1011, "Forbid empty messages"))
        }
        // The local copy is created before the request so its local id can be passed to
        // PostMessageCommand.
        val message = withContext(Dispatchers.IO) { messagesDao.createMessage(dialogId) }
        if (replay != null) {
            message.replay = replay
        }
        // The local message lists every stored attachment, while fullText carries tags only for
        // those without an error.
        message.attachments = attachments.map { MessageData.Attachment(it.photoId, ImgTag(it.tag).toPhoto()) }
        message.onlyTextWithoutTags = text
        withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
        // The pending attachment list is emptied before the request, so a new message starts with
        // no attachments even if this send fails.
        withContext(Dispatchers.IO) { messagesDao.setMessageAttachments(dialogId, emptySet()) }
        messagesChangedEvent.emit(Unit)
        attachedPhotosChangedEvent.emit(Unit)
        try {
            val cmd = coreTaborClient.asyncRequest(
                this,
                PostMessageCommand(message.localId, dialogId, fullText, replayMessageId).apply {
                    useRepositories = false
                }
            )
            // On success the server's version of the message replaces the local copy.
            withContext(Dispatchers.IO) { messagesDao.saveMessage(cmd.message()) }
        } catch (cause: Throwable) {
            // A connection error leaves the message pending for a later resend
            val isErrorInNetwork = (cause as? TaborErrorException)?.error?.hasError(TaborError.NO_INTERNET_CONNECTION).isTrue
            // For example, a TaborErrorException reporting NO_INTERNET_CONNECTION leaves the
            // message SendPending. Any other error, or a throwable of another type, marks it
            // Error.
            message.messageState = if (isErrorInNetwork) MessageState.SendPending else MessageState.Error
            withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
            throw cause
        } finally {
            // Runs on success and failure alike, after the final state is saved.
            messagesChangedEvent.emit(Unit)
        }
    }

    suspend fun postTypingEvent(dialogId: Long) {
        // A plain notification; nothing is stored and no event is emitted.
        coreTaborClient.asyncRequest(this, PutTypingCommand(dialogId))
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(ChatVoiceLimitException::class)
    suspend fun postVoiceMessage(dialogId: Long, voiceFile: File, duration: Int, replayMessageId: Long?) {
        // The reply lookup and VIP check run before the file is checked, so a missing file is
        // reported only after a passing VIP check.
        val replayMessage = if (replayMessageId != null) {
            withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, replayMessageId) }
        } else null
        if (!canSendMessageWithNoVip(dialogId)) {
            throw TaborErrorException(TaborError.makeErrorWithString(1010, "Can't send more messages without VIP"))
        }
        if (!voiceFile.exists()) {
            throw TaborErrorException(TaborError.makeErrorWithString("Voice file is not exists"))
        }
        val voiceUrl = voiceFile.absolutePath
        // The whole recording is read into memory and sent as one byte array.
        val voiceData = withContext(Dispatchers.IO) { voiceFile.readBytes() }
        // The local message first points at the local file path, so it can play before the server
        // answers.
        val messageData = withContext(Dispatchers.IO) { messagesDao.createMessage(dialogId) }
        replayMessage?.let { messageData.replay = it }
        messageData.voiceUrl = voiceUrl
        messageData.voiceDuration = duration
        withContext(Dispatchers.IO) { messagesDao.saveMessage(messageData) }
        messagesChangedEvent.emit(Unit)
        val command = PostVoiceMessageCommand(dialogId, voiceData)
        try {
            coreTaborClient.asyncRequest(this, command)

            // A message id of 0 in the response means the server assigned no id, and the local
            // message is marked Error without an exception.
            if (command.message.messageId != 0L) {
                messageData.makeCopy().let {
                    it.messageId = command.message.messageId
                    it.voiceUrl = command.message.voiceUrl
                    it.voiceDuration = command.message.voiceDuration
                    it.putTime = command.message.putTime
                    it.messageState = command.message.messageState
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                    // The recorded file is cached under the server's url so playback need not
                    // download it.
                    withContext(Dispatchers.IO) { voiceRepository.insertVoiceFileByUrl(it.voiceUrl, voiceFile) }
                }

            } else {
                messageData.makeCopy().let {
                    it.messageState = MessageState.Error
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                }
            }
        } catch (e: Throwable) {
            // The inner finally makes the event fire even if saving the Error state throws. The
            // outer throw then rethrows the request error.
            try {
                val messageDataCopy = messageData.makeCopy()
                messageDataCopy.messageState = MessageState.Error
                withContext(Dispatchers.IO) { messagesDao.saveMessage(messageDataCopy) }
            } finally {
                messagesChangedEvent.emit(Unit)
            }
            throw e
        }

        messagesChangedEvent.emit(Unit)
        // The flags are checked in order and only the first true one acts. This runs after the
        // message was already saved with the server's id.
        when {
            command.isUserIgnoreOwner -> {
                val profileData = withContext(Dispatchers.IO) { profilesDao.queryProfileData(dialogId) }
                // isUserIgnoreOwner sets the ignored field, while isOwnerIgnoreUser below sets
                // isIgnored; the two are distinct fields.
                profileData.profileInfo.ignored = true
                withContext(Dispatchers.IO) { profilesDao.insertProfileData(profileData) }
            }
            command.isOwnerIgnoreUser -> {
                val profileData = withContext(Dispatchers.IO) { profilesDao.queryProfileData(dialogId) }
                profileData.profileInfo.isIgnored = true
                withContext(Dispatchers.IO) { profilesDao.insertProfileData(profileData) }
            }
            command.isUserNotFriend -> {
                // Raised with code 1012 without changing the stored message.
                throw TaborErrorException(TaborError.makeErrorWithString(1012, "Forbid voice with not friend"))
            }
            command.isInvalidMessage -> {
                // The message is marked Error and observers are told before the specific exception
                // is chosen below.
                messageData.makeCopy().let {
                    it.messageState = MessageState.Error
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                    messagesChangedEvent.emit(Unit)
                }
                when {
                    // Sub-flags are checked in this order: voice limit, extension, length, spam,
                    // size and server problem, mapping to ChatVoiceLimitException and codes 1013
                    // to 1017. Any other case gets a generic error.
                    command.hasVoiceLimit -> {
                        throw ChatVoiceLimitException(command.maxVoiceLimit)
                    }
                    command.hasInvalidVoiceExtension -> {
                        throw TaborErrorException(TaborError.makeErrorWithString(1013, "Invalid voice extension"))
                    }
                    command.hasInvalidVoiceLength -> {
                        throw TaborErrorException(TaborError.makeErrorWithString(1014, "Invalid voice length"))
                    }
                    command.hasSpam -> {
                        throw TaborErrorException(TaborError.makeErrorWithString(1015, "Forbid spam"))
                    }
                    command.hasInvalidVoiceSize -> {
                        throw TaborErrorException(TaborError.makeErrorWithString(1016, "Invalid voice size"))
                    }
                    command.hasVoiceServerProblem -> {
                        throw TaborErrorException(TaborError.makeErrorWithString(1017, "Voice server problem"))
                    }
                    else -> {
                        throw TaborErrorException(TaborError.makeErrorWithString("isInvalidMessage"))
                    }
                }
            }
        }
    }

    /**
     * Удаляет сообщение локально и на сервере.
     * Ошибка запроса пробрасывается только для невзаимного удаления.
     */
    suspend fun removeMessage(profileId: Long, messageLocalId: Long, messageRemoveId: Long, mutual: Boolean) {
        // The message is removed locally before the request, so it vanishes at once.
        messagesDao.removeMessage(messageLocalId)
        val command = DeleteMessageCommand(profileId, messageRemoveId, messageLocalId, mutual)
        // useRepositories is cleared on the command, as in the other calls that manage local state
        // here.
        command.useRepositories = false
        try {
            coreTaborClient.asyncRequest(this, command)
            messagesDao.removeMessage(messageLocalId)
        } catch (e : Throwable) {
            // When the error is rethrown, the change event below is not emitted.
            if (!mutual) throw e
        }
        messagesChangedEvent.emit(Unit)
    }

    /** Удаляет все сообщения с ошибкой отправки для диалога [dialogId]. */
    suspend fun removeMessagesWithError(dialogId: Long) {
        // Only the store call selects which messages count as failed; the event then refreshes
        // observers.
        withContext(Dispatchers.IO) {
            messagesDao.removeMessagesWithErrorForProfile(dialogId)
        }
        messagesChangedEvent.emit(Unit)
    }

    suspend fun setReaction(dialogId: Long, messageId: Long, emoji: String) {
        val message: MessageData = withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, messageId) } ?: return
        val authId = authorizationRepository.curId
        // Snapshot taken before any change; it holds the user's previous reactions and is restored
        // on failure.
        val oldMessage = message.makeCopy()
        // Apply the reaction locally first; the old copy is restored if the server requests fail.
        message.reactions.forEach { d -> if (d.fromId == authId) message.deleteReaction(d.fromId, d.reaction) }
        message.addReaction(authId, emoji)
        withContext(Dispatchers.IO) { messagesDao.saveMessage(message) }
        messagesChangedEvent.emit(Unit)
        try {
            // For example, with an earlier "fire" and a new "joy", one DeleteReactionCommand for
            // "fire" is sent, then PostReactionCommand for "joy". If any request throws, the
            // snapshot is restored.
            for (it in oldMessage.reactions)
                if (it.fromId == authId) coreTaborClient.asyncRequest(this, DeleteReactionCommand(dialogId, oldMessage, it.reaction))
            val cmd = coreTaborClient.asyncRequest(this, PostReactionCommand(dialogId, message, emoji))
            // The server's version of the message replaces the local copy.
            withContext(Dispatchers.IO) { messagesDao.saveMessage(cmd.message()) }
            messagesChangedEvent.emit(Unit)
        } catch (e: Throwable) {
            withContext(Dispatchers.IO) { messagesDao.saveMessage(oldMessage) }
            messagesChangedEvent.emit(Unit)
            throw e
        }
    }

    suspend fun setReadMessages(dialogId: Long) {
        // Marks the dialog's unread messages as read locally only; no request is sent.
        withContext(Dispatchers.IO) { messagesDao.setUnreadMessagesAsRead(dialogId) }
        messagesChangedEvent.emit(Unit)
    }

    /**
     * Updates intro prompt and returns its usages, or null on failure
     */
    suspend fun updateIntroPrompt(promptId: Long): Int? {
        // The request fills usages on the command. Only Exception is caught, so a Throwable that
        // is not an Exception still propagates.
        val command = PutIntroPromptCommand(promptId)
        return try {
            coreTaborClient.asyncRequest(this, command)
            return command.usages
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Upload attachment
     */
    @Throws(TaborErrorException::class)
    suspend fun uploadAttachmentData(dialogId: Long, name: String, data: ByteArray, width: Int, height: Int) {
        // The server's answer carries the attachment. A non-empty error string on it is raised
        // before anything is stored.
        val uploadCommand = UploadAttachmentCommand(name, data, width, height, dialogId)
        coreTaborClient.asyncRequest(this, uploadCommand)
        val attachment = uploadCommand.messageAttachment
        if (!attachment.error.isNullOrEmpty()) {
            throw TaborErrorException(TaborError.makeErrorWithString(uploadCommand.messageAttachment.error))
        }

        // The new attachment is appended after the stored ones, which decides which copy survives
        // the duplicate filter.
        val attachments = withContext(Dispatchers.IO) {
            messagesDao.queryMessageAttachments(dialogId)
        } + uploadCommand.messageAttachment

        // Store attachments without duplicate photo ids
        withContext(Dispatchers.IO) {
            val added = hashSetOf<Long>()
            val result = mutableListOf<MessageAttachmentData>()
            for (i in attachments) {
                // The first item with a given photo id is kept. For example, stored [A(7)] plus
                // uploaded B(7) stays [A(7)], while uploaded C(9) gives [A(7), C(9)].
                if (!added.add(i.photoId)) continue
                result.add(i)
            }
            messagesDao.setMessageAttachments(dialogId, result)
        }

        // Only the uploaded photo's thumbnail gets the bytes.
        withContext(Dispatchers.Main) {
            // Runs on the main dispatcher and gets the raw uploaded bytes. It is called on the
            // attachment from the response, even when the duplicate filter kept a stored one
            // instead.
            uploadCommand.messageAttachment.processAttachment(data)
        }

        // Emitted last, after the list is stored and the attachment processed.
        attachedPhotosChangedEvent.emit(Unit)
    }

    /**
     * Snapshot of the photo limit fields read from PhotoLimitCommand after the request.
     */
    data class CheckOwnerLimitResult(val hasLimit: Boolean, val availablePhotos: Int, val maxPhotos: Int)

    /**
     * Loads intro prompts by page number with the given theme and id filters. Pages start at 1,
     * and an empty page ends forward loading.
     */
    class IntroPromptsPagingSource(
        private val coreTaborClient: CoreTaborClient,
        private val dialogId: Long,
        private val filterThemeIds: List<Long>,
        private val filterIds: List<Long> = emptyList(),
        private val firstMessage: Boolean = false,
    ) : PagingSource<Int, IntroPrompt>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IntroPrompt> {
            // The first load has no key and starts at page 1.
            val page = params.key ?: 1

            val command = IntroPromptsCommand(dialogId, filterThemeIds, filterIds, firstMessage, page)
            try {
                // Any throwable from the request becomes LoadResult.Error, so the pager shows an
                // error state instead of failing.
                coreTaborClient.asyncRequest(this, command)
            } catch (e: Throwable) {
                return LoadResult.Error(e)
            }
            // For example, page 1 gives prevKey null and nextKey 2 when prompts were returned.
            // Page 3 with an empty list gives prevKey 2 and nextKey null.
            return LoadResult.Page(command.prompts, if (page > 1) page - 1 else null, if (command.prompts.isNotEmpty()) page + 1 else null)
        }

        override fun getRefreshKey(state: PagingState<Int, IntroPrompt>): Int? {
            val anchorPosition = state.anchorPosition ?: return null
            val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
            // Picks the page containing the anchor. For example, a nextKey of 4 gives 3; a page
            // with no nextKey and prevKey 2 also gives 3.
            return anchorPage.nextKey?.minus(1) ?: anchorPage.prevKey?.plus(1)
        }
    }

    // Loads intro themes page by page; pages are numbered from 1.
    internal class IntroThemesPagingSource(
        private val coreTaborClient: CoreTaborClient,
        private val dialogId: Long,
        private val filterIds: List<Long> = emptyList(),
    ) : PagingSource<Int, IntroTheme>() {

        /**
         * A missing key means the first load, which starts at page 1.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IntroTheme> {
            val currentPage = params.key ?: 1

            val command = IntroThemesCommand(
                dialogId,
                filterIds,
                currentPage
            )
            try {
                coreTaborClient.asyncRequest(this, command)
            } catch (e: Throwable) {
                // Request failures are returned as LoadResult.Error rather than thrown.
                return LoadResult.Error(e)
            }

            // Keys follow the same rule as IntroPromptsPagingSource: no previous page below 1, no
            // next page after an empty one.
            return LoadResult.Page(
                data = command.themes,
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = if (command.themes.isNotEmpty()) currentPage + 1 else null
            )
        }

        override fun getRefreshKey(state: PagingState<Int, IntroTheme>): Int? {
            return state.anchorPosition?.let {
                state.closestPageToPosition(it)?.let {
                    // Refresh key is the anchor page's own number, derived from nextKey minus 1 or
                    // else prevKey plus 1.
                    it.nextKey?.minus(1) ?: it.prevKey?.plus(1)
                }
            }
        }

    }

    companion object {
        /**
         * Number of messages a dialog may hold before a male user without VIP must wait for a
         * reply; canSendMessageWithNoVip allows counts of 0 to 2.
         */
        const val NO_VIP_MESSAGES_COUNT = 3
    }
}
