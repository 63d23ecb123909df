/*
 * Keeps a local message store in step with the chat server. Each operation pairs requests made
 * through requestSuspend on CoreTaborClient with MessageDao reads and writes, and the DAO work
 * mostly runs on Dispatchers.IO. Many mutations are optimistic: the local row changes first, then
 * a snapshot or state flag lets the change be confirmed after the request, or rolled back when it
 * fails, after which the error is rethrown. Changes are announced on messagesFlow or
 * attachmentsFlow, which carry no data, so observers re-read the DAO. Message loads share
 * handleMessagesResponse, and two PagingSource classes page intro prompts and themes by page
 * number, starting at 1.
 */
package ru.dalmenix.search2.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.DeleteMessageCommand
import ru.dalmenix.search2.client.commands.PhotoLimitCommand
import ru.dalmenix.search2.commands.PostMessagesFeedMessages
import ru.dalmenix.search2.commands.PostVoiceMessageCommand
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
import ru.dalmenix.search2.client.commands.messages.UploadAttachmentCommand
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.dao.MessageDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.data.exceptions.ChatVoiceLimitException
import ru.dalmenix.search2.TaborErrorException
import app.search.filter.StringConcatenator

/**
 * Keeps no message data itself besides the two signal flows. Messages, profiles and attachments
 * are read from and written to the injected DAOs, mostly inside withContext(Dispatchers.IO).
 */
class MessageRepository(
    val client: CoreTaborClient,
    val session: AuthorizationRepository,
    val messageDao: MessageDao,
    val chatDao: DialogDataRepository,
    val messageStore: OpusFileStore,
    val profileRepository: ProfileDao,
    val photoDao: CounterRepository,
    val contactDao: FriendsDao,
) {
    /**
     * Snapshot of the owner's photo quota. It is copied from PhotoLimitCommand once its request
     * completes, and the fields are passed through unchanged.
     */
    data class CheckOwnerLimitResult(
        val hasLimit: Boolean,
        val availablePhotos: Int,
        val maxPhotos: Int,
    )

    /**
     * Signal that a chat's unsent-attachment list changed. It carries no payload, so collectors
     * must re-read the list from MessageDao. With default MutableSharedFlow settings there is no
     * replay, so a signal emitted while nothing collects is lost, and emit suspends until current
     * collectors take it.
     */
    val attachmentsFlow = MutableSharedFlow<Unit>()
    /**
     * The same kind of payload-free signal, for message rows, chat state and profile flags. It is
     * often emitted twice in one call: once for the optimistic state, and once for the confirmed
     * or restored one.
     */
    val messagesFlow = MutableSharedFlow<Unit>()

    /**
     * Fixed, ordered list of 18 reaction keys offered to callers. setReaction and deleteReaction
     * accept any string and do not check it against this list.
     */
    val reactionNames = listOf(
        "joy",
        "heart",
        "fire",
        "broken_heart",
        "thumbsup",
        "ok_hand",
        "thumbsdown",
        "scream",
        "sunglasses",
        "blush",
        "rage",
        "zany_face",
        "slight_frown",
        "smiling_face_with_3_hearts",
        "exploding_head",
        "fingers_crossed",
        "tada",
        "heart_eyes",
    )

    /**
     * Decides from local data alone whether the owner may send to profileId. All three reads run
     * before the gender check decides whether the counts matter.
     */
    suspend fun canSendMessage(profileId: Long): Boolean {
        val ownerProfile: ProfileData = withContext(Dispatchers.IO) {
            profileRepository.getOwnerProfile()
        }
        val messagesCount = withContext(Dispatchers.IO) {
            messageDao.getDialogMessagesCountOwner(profileId)
        }
        val chatHasVip = withContext(Dispatchers.IO) {
            messageDao.checkChatHasVip(profileId)
        }
        /**
         * Only a male owner without VIP is limited. Such an owner may send while fewer than 3
         * owner messages exist, or at any count when the chat has VIP. Example: 2 sent gives true;
         * 3 sent with no VIP in the chat gives false.
         */
        return if (ownerProfile.profileInfo.gender == Gender.Male && !ownerProfile.profileInfo.vip) {
            messagesCount < 3 || chatHasVip
        } else {
            true
        }
    }

    /**
     * The command's result fields are only filled once requestSuspend returns, so they are copied
     * afterwards. A failing request propagates to the caller.
     */
    suspend fun getPhotoLimit(): CheckOwnerLimitResult {
        val checkOwnerLimitCommand = PhotoLimitCommand()
        client.requestSuspend(this, checkOwnerLimitCommand)
        return CheckOwnerLimitResult(
            checkOwnerLimitCommand.hasLimit,
            checkOwnerLimitCommand.availablePhotos,
            checkOwnerLimitCommand.maxPhotos
        )
    }

    /**
     * The server request runs before clearChat. If it throws, the local chat is left untouched and
     * no signal is emitted.
     */
    suspend fun clearMessages(profileId: Long) {
        val command = DeleteMessagesClearCommand(profileId).apply { useRepositories = false }
        client.requestSuspend(this, command)
        withContext(Dispatchers.IO) {
            messageDao.clearChat(profileId)
        }
        messagesFlow.emit(Unit)
    }

    /**
     * Removes an uploaded, unsent image by matching url against each attachment's subtitle. The
     * list shrinks locally before the request so observers see the removal at once. Every entry
     * with that subtitle is dropped, but only the first match's id is sent to the server. With no
     * match, nothing happens and no request is made.
     */
    suspend fun deleteUploadedImage(profileId: Long, url: String) {
        val uploadedPhotos = withContext(Dispatchers.IO) { messageDao.getAttachments(profileId) }
        val uploadedPhoto = uploadedPhotos.firstOrNull { it.subtitle == url }
        if (uploadedPhoto != null) {
            withContext(Dispatchers.IO) {
                messageDao.saveAttachments(profileId, uploadedPhotos.filter { it.subtitle != url })
            }
            attachmentsFlow.emit(Unit)
            try {
                client.requestSuspend(this, DeleteUploadedImageCommand(uploadedPhoto.id))
            } catch (e: Throwable) {
                // Restore the attachment list when the server refused the deletion
                messageDao.saveAttachments(profileId, uploadedPhotos)
                attachmentsFlow.emit(Unit)
                throw e
            }
        }
    }

    /**
     * Optimistically removes the owner's reaction. The copy is taken before deleteReaction mutates
     * the message, so the catch block can save the exact previous state back. If the message is
     * not stored locally, the call ends silently without a request.
     */
    suspend fun deleteReaction(profileId: Long, messageId: Long, reaction: String) {
        val message = withContext(Dispatchers.IO) {
            messageDao.loadByMessageId(profileId, messageId)
        } ?: return

        val ownerProfileId = session.currentUserId
        val copiedMessage = message.makeCopy()
        message.deleteReaction(ownerProfileId, reaction)
        withContext(Dispatchers.IO) {
            messageDao.save(message)
        }
        messagesFlow.emit(Unit)
        try {
            client.requestSuspend(this, DeleteReactionCommand(profileId, message, reaction))
            messagesFlow.emit(Unit)
        } catch (e: Throwable) {
            withContext(Dispatchers.IO) {
                messageDao.save(copiedMessage)
            }
            messagesFlow.emit(Unit)
            throw e
        }
    }

    /**
     * Fetches one message and stores the returned profiles and messages. handleMessagesResponse
     * then saves them again through saveMany, with the command's flags, and returns the number of
     * messages received.
     */
    suspend fun getMessageById(profileId: Long, messageId: Long): Int {
        val command = GetMessageByIdCommand(profileId, messageId).apply { useRepositories = false }
        client.requestSuspend(this, command)
        withContext(Dispatchers.IO) {
            messageDao.save(command.getLoadedProfiles())
            messageDao.save(command.getLoadedMessages())
        }
        return handleMessagesResponse(profileId, command)
    }

    /**
     * prepareDialogToDownloadNewMessages runs only after the request succeeded. A failed request
     * therefore leaves the local dialog unprepared and unchanged.
     */
    suspend fun loadNewMessages(profileId: Long): Int {
        val command = GetNewMessagesCommand(profileId).apply { useRepositories = false }
        client.requestSuspend(this, command)
        withContext(Dispatchers.IO) {
            messageDao.prepareDialogToDownloadNewMessages(profileId)
        }
        withContext(Dispatchers.IO) {
            messageDao.save(command.getLoadedProfiles())
            messageDao.save(command.getLoadedMessages())
        }
        return handleMessagesResponse(profileId, command)
    }

    /**
     * Same sequence for messages older than lastMessageId, except that preparation and both saves
     * share one IO block. Returns 0 when the server sent no messages.
     */
    suspend fun loadOldMessages(profileId: Long, lastMessageId: Long): Int {
        val command = GetOldMessagesCommand(profileId, lastMessageId).apply { useRepositories = false }
        client.requestSuspend(this, command)
        withContext(Dispatchers.IO) {
            messageDao.prepareDialogToDownloadOldMessages(profileId, lastMessageId)
            messageDao.save(command.getLoadedProfiles())
            messageDao.save(command.getLoadedMessages())
        }
        return handleMessagesResponse(profileId, command)
    }

    /**
     * Updates the call status by callId in the local store only, then signals observers. No server
     * request is made.
     */
    suspend fun sendCallStatus(profileId: Long, callId: Long, status: MessageData.CallStatus) {
        withContext(Dispatchers.IO) {
            messageDao.setCallStatus(callId, status)
        }
        messagesFlow.emit(Unit)
    }

    /**
     * Optimistic edit: the new text is stored and signalled before the request. On success
     * confirmEditMessage keeps it; on failure cancelEditMessage reverts it and the error is
     * rethrown. If the message is not stored locally, the request is still sent and any failure is
     * rethrown as is.
     */
    suspend fun editMessage(profileId: Long, messageId: Long, newText: String) {
        val message = withContext(Dispatchers.IO) {
            messageDao.loadByMessageId(profileId, messageId)
        }
        if (message != null) {
            withContext(Dispatchers.IO) {
                messageDao.editMessage(message, newText)
            }
        }
        messagesFlow.emit(Unit)
        val editCommand = PostEditMessageCommand(profileId, messageId, newText)
        try {
            client.requestSuspend(this, editCommand)
            if (message != null) {
                withContext(Dispatchers.IO) {
                    messageDao.confirmEditMessage(message)
                }
            }
        } catch (exception: Throwable) {
            if (message != null) {
                withContext(Dispatchers.IO) {
                    messageDao.cancelEditMessage(message)
                }
            } else {
                throw exception
            }
            throw exception
        }
        messagesFlow.emit(Unit)
    }

    /**
     * Sends a PostMessagesFeedMessages request with profileId and status, and changes nothing
     * locally. The signal only prompts observers to re-read.
     */
    suspend fun postFeedMessages(profileId: Long, status: Long) {
        val postMessagesFeedMessages = PostMessagesFeedMessages(profileId, status)
        client.requestSuspend(this, postMessagesFeedMessages)
        messagesFlow.emit(Unit)
    }

    /**
     * Sends the typed text plus the tags of unsent attachments. The VIP limit and the empty-text
     * check both run before any local row exists, so a refused message leaves nothing stored. The
     * local row keeps the text without tags and the attachments as a separate list, while the
     * server receives the combined resultText.
     */
    suspend fun sendMessage(profileId: Long, text: String, replaceTo: Long?) {
        // The reply target is looked up locally with getUnsent. A null replaceTo skips the lookup
        // and sends without a reply.
        val replayObject = replaceTo?.let {
            withContext(Dispatchers.IO) {
                messageDao.getUnsent(profileId, it)
            }
        }
        if (!canSendMessage(profileId)) {
            throw TaborErrorException(
                TaborError.makeErrorWithString(1010, "Can't send more messages without VIP")
            )
        }
        val attachments = withContext(Dispatchers.IO) {
            messageDao.getUnsentAttachment(profileId)
        }
        // Only attachments without an upload error are sent as tags in the text
        val attachmentsText = attachments
            .filter { it.description.isNullOrEmpty() }
            .joinToString(prefix = "", postfix = "", separator = "") { it.title }
        val resultText = StringConcatenator.concat(text, attachmentsText)
        // Checked on the combined text, not the typed text alone. Empty typed text therefore
        // passes when joining it with the attachment tags gives a non-empty result.
        if (resultText.isEmpty()) {
            throw TaborErrorException(
                TaborError.makeErrorWithString(1011, "Forbid empty messages")
            )
        }
        val newMessage = withContext(Dispatchers.IO) {
            messageDao.createMessage(profileId)
        }
        replayObject?.let { newMessage.setReplay(it) }
        // Each attachment title is parsed with ImgTag into a photo, so the local row holds images
        // as objects rather than as tags in its text.
        newMessage.attachments = attachments.map {
            MessageData.Attachment(it.id, ImgTag(it.title).toPhoto())
        }
        newMessage.setOnlyTextWithoutTags(text)
        withContext(Dispatchers.IO) {
            messageDao.saveMessageData(newMessage)
        }
        withContext(Dispatchers.IO) {
            chatDao.updateIfNeed(profileId)
        }
        messagesFlow.emit(Unit)
        attachmentsFlow.emit(Unit)
        try {
            // The command carries the local row's localId along with the text to send. The value
            // returned by requestSuspend is then handed to confirmMessage.
            val command = PostMessageCommand(newMessage.localId, profileId, resultText, replaceTo)
                .apply { useRepositories = false }
            val result = client.requestSuspend(this, command)
            withContext(Dispatchers.IO) {
                messageDao.confirmMessage(result)
            }
        } catch (e: Throwable) {
            // On failure the row stays but changes state. An error carrying code 1000 marks it
            // SendPending; any other failure, including ones that are not TaborErrorException,
            // marks it Error. The error is rethrown after saving, and finally signals for both
            // outcomes.
            newMessage.messageState = if ((e as? TaborErrorException)?.error?.hasError(1000) == true)
                MessageState.SendPending
            else
                MessageState.Error
            withContext(Dispatchers.IO) {
                messageDao.saveMessageData(newMessage)
            }
            throw e
        } finally {
            messagesFlow.emit(Unit)
        }
    }

    /**
     * Sends a voice recording in three phases. First, a local row pointing at the file on disk is
     * saved and signalled. Next, the whole file, read into memory, is posted. Last, the server
     * reply decides the row's final state and any profile flags.
     */
    suspend fun sendVoiceMessage(profileId: Long, file: File, time: Int, replaceTo: Long?) {
        val replayObject = replaceTo?.let {
            withContext(Dispatchers.IO) {
                messageDao.getUnsent(profileId, it)
            }
        }
        if (!canSendMessage(profileId)) {
            throw TaborErrorException(
                TaborError.makeErrorWithString(1010, "Can't send more messages without VIP")
            )
        }
        // Checked after the VIP limit, so a refused send reports the limit even when the file is
        // also missing.
        if (!file.exists()) {
            throw TaborErrorException(TaborError.makeErrorWithString("Voice file is not exists"))
        }
        val localVoiceFilePath = file.absolutePath
        val bytes = withContext(Dispatchers.IO) {
            file.readBytes()
        }
        val message = withContext(Dispatchers.IO) {
            messageDao.createVoice(profileId)
        }
        replayObject?.let { message.setReplay(it) }
        message.voiceUrl = localVoiceFilePath
        message.voiceDuration = time
        withContext(Dispatchers.IO) {
            messageDao.saveMessageData(message)
        }
        messagesFlow.emit(Unit)
        val command = PostVoiceMessageCommand(profileId, bytes)
        try {
            client.requestSuspend(this, command)
            val commandMessage = command.getMessage()
            // A messageId of 0 means no message was accepted. The row is then marked Error, and
            // the local file is kept because voiceUrl still points at it. On success the row takes
            // the server's id, URL, duration, time and state, and only then is the local path
            // passed to messageStore.delete.
            if (commandMessage.messageId != 0L) {
                val newMessage = message.makeCopy()
                newMessage.messageId = commandMessage.messageId
                newMessage.voiceUrl = commandMessage.voiceUrl
                newMessage.voiceDuration = commandMessage.voiceDuration
                newMessage.putTime = commandMessage.putTime
                newMessage.messageState = commandMessage.messageState
                withContext(Dispatchers.IO) {
                    messageDao.saveMessageData(newMessage)
                }
                withContext(Dispatchers.IO) {
                    messageStore.delete(localVoiceFilePath)
                }
            } else {
                val newMessage = message.makeCopy()
                newMessage.messageState = MessageState.Error
                withContext(Dispatchers.IO) {
                    messageDao.saveMessageData(newMessage)
                }
            }
        } catch (e: Throwable) {
            // Request failures mark the row Error and rethrow. The checks below therefore run only
            // when the request returned normally.
            val newMessage = message.makeCopy()
            newMessage.messageState = MessageState.Error
            withContext(Dispatchers.IO) {
                messageDao.saveMessageData(newMessage)
            }
            throw e
        } finally {
            messagesFlow.emit(Unit)
        }

        // Only the first matching case runs. A user ignoring the owner sets ignored on the stored
        // profile, and the owner ignoring the user sets isIgnored; neither of these throws.
        if (command.isUserIgnoreOwner()) {
            val fromAccount = withContext(Dispatchers.IO) {
                messageDao.getProfile(profileId)
            }
            fromAccount.profileInfo.ignored = true
            withContext(Dispatchers.IO) {
                messageDao.saveProfile(fromAccount)
            }
        } else if (command.isOwnerIgnoreUser()) {
            val toAccount = withContext(Dispatchers.IO) {
                messageDao.getProfile(profileId)
            }
            toAccount.profileInfo.isIgnored = true
            withContext(Dispatchers.IO) {
                messageDao.saveProfile(toAccount)
            }
        } else if (command.isUserNotFriend()) {
            // Thrown after the row was already saved with the server's reply; the row is not
            // changed here.
            throw TaborErrorException(
                TaborError.makeErrorWithString(1012, "Forbid voice with not friend")
            )
        } else if (command.isInvalidMessage()) {
            // The row is marked Error and signalled before an exception is chosen. Flags are
            // tested in the order shown, so a reply with both hasSpam and hasInvalidVoiceSize
            // reports 1015. The voice limit case throws ChatVoiceLimitException carrying
            // maxVoiceLimit.
            val newMessage = message.makeCopy()
            newMessage.messageState = MessageState.Error
            withContext(Dispatchers.IO) {
                messageDao.saveMessageData(newMessage)
            }
            messagesFlow.emit(Unit)
            when {
                command.hasVoiceLimit -> throw ChatVoiceLimitException(command.maxVoiceLimit)
                command.hasInvalidVoiceExtension -> throw TaborErrorException(
                    TaborError.makeErrorWithString(1013, "Invalid voice extension")
                )

                command.hasInvalidVoiceLength -> throw TaborErrorException(
                    TaborError.makeErrorWithString(1014, "Invalid voice length")
                )

                command.hasSpam -> throw TaborErrorException(
                    TaborError.makeErrorWithString(1015, "Forbid spam")
                )

                command.hasInvalidVoiceSize -> throw TaborErrorException(
                    TaborError.makeErrorWithString(1016, "Invalid voice size")
                )

                command.hasVoiceServerProblem -> throw TaborErrorException(
                    TaborError.makeErrorWithString(1017, "Voice server problem")
                )

                else -> throw TaborErrorException(TaborError.makeErrorWithString("isInvalidMessage"))
            }
        }
    }

    /**
     * Shared tail for message loads. saveMany stores the batch with the command's unmark, to-top
     * and store-profiles flags. isIgnored true calls ignoreChat; otherwise isFriend true calls
     * friendChat, and null counts as false for both. Returns messageDataList.size, for example 0
     * for an empty page.
     */
    suspend fun handleMessagesResponse(
        profileId: Long,
        command: GetMessagesCommand,
    ): Int {
        withContext(Dispatchers.IO) {
            messageDao.saveMany(
                command.getLoadedMessages(),
                command.getLoadedProfiles(),
                command.isUnmark,
                command.isToTop,
                command.isNeedStoreProfiles
            )
        }
        if (command.isIgnored == true) {
            withContext(Dispatchers.IO) {
                messageDao.ignoreChat(profileId)
            }
        }
        if (command.isIgnored != true && command.isFriend == true) {
            withContext(Dispatchers.IO) {
                messageDao.friendChat(profileId)
            }
        }
        // The stored profile is read even when the response carries no profileData; only the
        // update below is skipped.
        val profile = profileRepository.getProfile(profileId)
        val loadedProfile = command.profileData
        if (loadedProfile != null) {
            profile.profileInfo.ignored = loadedProfile.profileInfo.ignored
            profile.profileInfo.isFriend = loadedProfile.profileInfo.isFriend
            // Online status and last visit time change only when the response has them. isBlocked
            // is always written and falls back to false when missing.
            command.newOnlineStatus?.let {
                profile.profileInfo.onlineStatus = it
            }
            command.newLastVisitTime?.let {
                profile.profileInfo.lastVisitTime = it
            }
            profile.profileInfo.isBlocked = command.newIsBlocked ?: false
            withContext(Dispatchers.IO) {
                messageDao.updateProfile(profile)
            }
        }
        attachmentsFlow.emit(Unit)
        messagesFlow.emit(Unit)
        return command.messageDataList.size
    }

    /**
     * Deletes locally before the request and again after success. When forOne is true, a failed
     * request is swallowed and the local deletion stays. When it is false, the failure is rethrown
     * without a signal.
     */
    suspend fun deleteMessage(profileId: Long, messageId: Long, type: Long, forOne: Boolean) {
        messageDao.delete(messageId)
        val command = DeleteMessageCommand(profileId, type, messageId, forOne).apply { useRepositories = false }
        try {
            client.requestSuspend(this, command)
            messageDao.delete(messageId)
        } catch (e: Throwable) {
            if (!forOne) {
                throw e
            }
        }
        messagesFlow.emit(Unit)
    }

    /**
     * Marks the chat read up to messageId in the local store only; no request is sent.
     */
    suspend fun markChatRead(profileId: Long, messageId: Long) {
        withContext(Dispatchers.IO) {
            messageDao.markChatRead(profileId, messageId)
        }
        messagesFlow.emit(Unit)
    }

    /**
     * Replaces the owner's reaction optimistically. Example: the owner had "joy" and picks "fire".
     * Locally only "fire" remains, and the server gets a delete for "joy", then a post for "fire".
     * If any request throws, the snapshot with "joy" is saved back. Deletes use copiedMessage
     * because message no longer lists the old reaction.
     */
    suspend fun setReaction(profileId: Long, messageId: Long, reaction: String) {
        val message = withContext(Dispatchers.IO) {
            messageDao.loadByMessageId(profileId, messageId)
        } ?: return
        val ownerProfileId = session.currentUserId
        val copiedMessage = message.makeCopy()
        // The owner may have only one reaction on a message
        message.reactions.forEach {
            if (it.fromId == ownerProfileId) {
                message.deleteReaction(it.fromId, it.reaction)
            }
        }
        message.addReaction(ownerProfileId, reaction)
        withContext(Dispatchers.IO) {
            messageDao.save(message)
        }
        messagesFlow.emit(Unit)
        try {
            copiedMessage.reactions.forEach {
                if (it.fromId == ownerProfileId) {
                    client.requestSuspend(this, DeleteReactionCommand(profileId, copiedMessage, it.reaction))
                }
            }
            // The value returned by requestSuspend is passed to confirmReaction to store the
            // server's result.
            val command = client.requestSuspend(this, PostReactionCommand(profileId, message, reaction))
            withContext(Dispatchers.IO) {
                messageDao.confirmReaction(command)
            }
            messagesFlow.emit(Unit)
        } catch (e: Throwable) {
            withContext(Dispatchers.IO) {
                messageDao.save(copiedMessage)
            }
            messagesFlow.emit(Unit)
            throw e
        }
    }

    /**
     * Runs the DAO's sync for this chat and signals; no request is made here.
     */
    suspend fun syncMessages(profileId: Long) {
        withContext(Dispatchers.IO) {
            messageDao.sync(profileId)
        }
        messagesFlow.emit(Unit)
    }

    /**
     * createChatFlow pages intro prompts for chatId, with allTextAttachments as includeIds and no
     * excluded ids. The lambda builds a new IntroPromptsPager whenever Paging needs a fresh
     * source, such as after invalidation. pageSize 25 goes to PagingConfig, but load sends only
     * the page number.
     */
    companion object {
        @JvmStatic
        fun createChatFlow(
            repository: MessageRepository,
            chatId: Long,
            allTextAttachments: List<Long>,
        ) = Pager(PagingConfig(pageSize = 25)) {
            IntroPromptsPager(repository.client, chatId, allTextAttachments, emptyList())
        }.flow
    }

    /**
     * Returns the usage count from the server, or null when the request or getUsages throws an
     * Exception. Nothing is stored locally.
     */
    suspend fun putIntroPrompt(profileId: Long): Int? {
        val command = PutIntroPromptCommand(profileId)
        try {
            client.requestSuspend(this, command)
        } catch (exception: Exception) {
            return null
        }
        return try {
            command.getUsages()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Uploads an image. A non-empty description on the returned attachment is thrown as the error
     * message, and local state is left unchanged. Otherwise the attachment is appended to the
     * unsent list and the bytes go to the command's cache. sendMessage uses the same
     * empty-description rule to pick which attachments become tags.
     */
    suspend fun uploadAttachment(fromId: Long, fileName: String, bytes: ByteArray, width: Int, height: Int) {
        val command = UploadAttachmentCommand(fileName, bytes, width, height, fromId)
        client.requestSuspend(this, command)
        if (!command.getMessageAttachment().description.isNullOrEmpty()) {
            throw TaborErrorException(
                TaborError.makeErrorWithString(command.getMessageAttachment().description)
            )
        }
        val attachments = withContext(Dispatchers.IO) {
            messageDao.getAttachments(fromId)
        }
        withContext(Dispatchers.IO) {
            messageDao.saveAttachments(fromId, attachments + command.getMessageAttachment())
        }
        withContext(Dispatchers.IO) {
            command.saveToCache(bytes)
        }
        attachmentsFlow.emit(Unit)
    }

    /**
     * Page-numbered source of intro prompts for a chat, with 1-based keys and untyped items taken
     * from getPrompts. includeIds and excludeIds go unchanged into each request, and the fourth
     * argument is fixed to false.
     */
    class IntroPromptsPager(
        val client: CoreTaborClient,
        val chatId: Long,
        val includeIds: List<Long>,
        val excludeIds: List<Long>,
    ) : PagingSource<Int, Any>() {
        /**
         * Chooses the key to reload near the user's position. It is the closest page's nextKey
         * minus 1, or, on a last page, prevKey plus 1. Example: nextKey 4 gives 3, and a final
         * page with prevKey 4 gives 5. No anchor returns null, so loading starts from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                    anchorPage.nextKey?.minus(1) ?: anchorPage.prevKey?.plus(1)
                }
            }
        }

        /**
         * A null key is the first load and maps to page 1. Request errors are returned as
         * LoadResult.Error instead of thrown, so Paging reports them as a load state that can be
         * retried. Example: page 3 with prompts gives prevKey 2 and nextKey 4, while an empty page
         * gives nextKey null, which ends appending.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val page = params.key ?: 1
            val command = IntroPromptsCommand(
                chatId,
                includeIds,
                excludeIds,
                false,
                page
            )
            try {
                client.requestSuspend(this, command)
            } catch (e: Throwable) {
                return LoadResult.Error(e)
            }
            return LoadResult.Page(
                command.getPrompts(),
                prevKey = if (page > 1) {
                    page - 1
                } else {
                    null
                },
                nextKey = if (command.getPrompts().isNotEmpty()) {
                    page + 1
                } else {
                    null
                }
            )
        }
    }

    /**
     * Same page scheme for intro themes, filtered by userIds.
     */
    class IntroThemesPager(
        val client: CoreTaborClient,
        val chatId: Long,
        val userIds: List<Long>,
    ) : PagingSource<Int, Any>() {
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                    anchorPage.nextKey?.minus(1) ?: anchorPage.prevKey?.plus(1)
                }
            }
        }

        /**
         * Page 1 for a null key. An empty themes page stops further appends, and request failures
         * are returned as LoadResult.Error.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val page = params.key ?: 1
            val command = IntroThemesCommand(
                chatId,
                userIds,
                page
            )
            try {
                client.requestSuspend(this, command)
            } catch (e: Throwable) {
                return LoadResult.Error(e)
            }
            return LoadResult.Page(
                command.getThemes(),
                prevKey = if (page > 1) {
                    page - 1
                } else {
                    null
                },
                nextKey = if (command.getThemes().isNotEmpty()) {
                    page + 1
                } else {
                    null
                }
            )
        }
    }
}
