package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import java.io.File

import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.PostVoiceMessageCommand
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.data.exceptions.ChatVoiceLimitException
import ru.dalmenix.search2.data.exceptions.TaborErrorException

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient,
    internal val messagesDao: MessageDataRepository,
    private val voiceRepository: VoiceRepository,
    private val profilesDao: ProfilesDao
) {

    /**
     * With one replayed value and DROP_OLDEST, emit never suspends, and a late collector still
     * receives the latest change signal.
     */
    private val messagesChangedEvent = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(ChatVoiceLimitException::class)
    suspend fun postVoiceMessage(dialogId: Long, voiceFile: File, duration: Int, replayMessageId: Long?) {
        val replayMessage = if (replayMessageId != null) {
            withContext(Dispatchers.IO) { messagesDao.queryMessageById(dialogId, replayMessageId) }
        } else null
        // This check runs before anything is stored, so a refused send leaves no local message
        // behind.
        if (!canSendMessageWithNoVip(dialogId)) {
            throw TaborErrorException(TaborError.makeErrorWithString(1010, "Can't send more messages without VIP"))
        }
        if (!voiceFile.exists()) {
            throw TaborErrorException(TaborError.makeErrorWithString("Voice file is not exists"))
        }
        val voiceUrl = voiceFile.absolutePath
        val voiceData = withContext(Dispatchers.IO) { voiceFile.readBytes() }
        // The local row is saved and announced before the upload, so the message shows up while
        // the request is in flight.
        val messageData = withContext(Dispatchers.IO) { messagesDao.createMessage(dialogId) }
        replayMessage?.let { messageData.replay = it }
        messageData.voiceUrl = voiceUrl
        messageData.voiceDuration = duration
        withContext(Dispatchers.IO) { messagesDao.saveMessage(messageData) }
        messagesChangedEvent.emit(Unit)
        val command = PostVoiceMessageCommand(dialogId, voiceData)
        try {
            coreTaborClient.asyncRequest(this, command)

            // A messageId of 0 means the server returned no message, so the local row is marked
            // Error instead.
            if (command.message.messageId != 0L) {
                messageData.makeCopy().let {
                    it.messageId = command.message.messageId
                    it.voiceUrl = command.message.voiceUrl
                    it.voiceDuration = command.message.voiceDuration
                    it.putTime = command.message.putTime
                    it.messageState = command.message.messageState
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                    // The local file is registered under the server's voice URL so that URL maps
                    // to the already recorded audio.
                    withContext(Dispatchers.IO) { voiceRepository.insertVoiceFileByUrl(it.voiceUrl, voiceFile) }
                }

            } else {
                messageData.makeCopy().let {
                    it.messageState = MessageState.Error
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                }
            }
        } catch (e: Throwable) {
            // The finally block signals the change even if saving the Error state fails. In that
            // case the save exception propagates instead of e.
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
        // The ignore branches update the profile and return normally, keeping whatever state was
        // saved above. isUserNotFriend throws without marking the message Error.
        when {
            command.isUserIgnoreOwner -> {
                val profileData = withContext(Dispatchers.IO) { profilesDao.queryProfileData(dialogId) }
                profileData.profileInfo.ignored = true
                withContext(Dispatchers.IO) { profilesDao.insertProfileData(profileData) }
            }
            command.isOwnerIgnoreUser -> {
                val profileData = withContext(Dispatchers.IO) { profilesDao.queryProfileData(dialogId) }
                profileData.profileInfo.isIgnored = true
                withContext(Dispatchers.IO) { profilesDao.insertProfileData(profileData) }
            }
            command.isUserNotFriend -> {
                throw TaborErrorException(TaborError.makeErrorWithString(1012, "Forbid voice with not friend"))
            }
            // The message is marked Error and announced before the specific error is thrown. The
            // first matching flag decides which exception is thrown.
            command.isInvalidMessage -> {
                messageData.makeCopy().let {
                    it.messageState = MessageState.Error
                    withContext(Dispatchers.IO) { messagesDao.saveMessage(it) }
                    messagesChangedEvent.emit(Unit)
                }
                when {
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
}
