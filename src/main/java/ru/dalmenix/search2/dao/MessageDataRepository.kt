package ru.dalmenix.search2.dao

import ru.dalmenix.search2.dao.data.MessageAttachmentData
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

/**
 * The chat's messages (MESSAGES with their photo URLs in MESSAGES_PHOTO_URLS) and the photos
 * attached to the message being written (MESSAGE_ATTACHMENTS), as the chat repository reads and
 * writes them. Rows are read and written as [MessageDao] does; every method locks on [database].
 */
class MessageDataRepository(
    database: DatabaseManager,
    val ownerProfileProvider: CurrentProfileProvider
) : BaseDao(database) {

    private val messages = MessageDao(database, ownerProfileProvider)

    /** Saves copies of [list] (run [transactionBlock] first in the same transaction) and returns them with their local ids. */
    @Suppress("UNCHECKED_CAST")
    fun saveMessages(list: List<MessageData>, transactionBlock: TransactionCallback?): List<MessageData> =
        messages.saveMessages(list, transactionBlock) as List<MessageData>

    /** Returns the saved copy, not the argument. */
    fun saveMessage(message: MessageData): MessageData = messages.saveMessage(message)

    /** A new outgoing message of the owner to [profileId], in the Sending state, not saved yet. */
    fun createMessage(profileId: Long): MessageData = messages.createLocalMessage(profileId)

    /** The message with the server id [messageId] in the dialog with [profileId], or null. */
    fun queryMessageById(profileId: Long, messageId: Long): MessageData? = messages.findMessage(profileId, messageId)

    /** The dialog's messages, newest first. */
    fun queryMessages(profileId: Long): List<MessageData> = synchronized(database) {
        query(
            "SELECT LOCAL_ID, PROFILE_ID, FROM_ID, MESSAGE_ID, MESSAGE, PUT_TIME, UNREAD, VOICE_URL, VOICE_DURATION, POST_ID, CALL_DIRECTION, CALL_TYPE, CALL_DURATION, CALL_STATUS, IS_EDITED FROM MESSAGES WHERE PROFILE_ID = ? ORDER BY PUT_TIME DESC",
            profileId.toString()
        ).use { cursor ->
            val list = ArrayList<MessageData>()
            while (cursor.moveToNext()) {
                list.add(messages.readMessage(cursor))
            }
            list
        }
    }

    /** Number of stored messages of the dialog, both sides. */
    fun queryMessagesCount(profileId: Long): Int = synchronized(database) {
        query("SELECT COUNT(*) FROM MESSAGES WHERE PROFILE_ID = ?", profileId.toString()).use { cursor ->
            if (cursor.moveToNext()) cursor.getInt(0) else 0
        }
    }

    /** Number of stored messages the interlocutor wrote in the dialog. */
    fun queryMessagesTheirCount(profileId: Long): Int = synchronized(database) {
        query("SELECT COUNT(*) FROM MESSAGES WHERE PROFILE_ID = ? AND FROM_ID = PROFILE_ID", profileId.toString()).use { cursor ->
            if (cursor.moveToNext()) cursor.getInt(0) else 0
        }
    }

    /** The latest message of the dialog that asks for a call permission (call status 0), or null. */
    fun queryFirstMessageWithCallStatus(profileId: Long): MessageData? = synchronized(database) {
        val messageId = query(
            "SELECT MESSAGE_ID FROM MESSAGES WHERE PROFILE_ID = ? AND CALL_STATUS = 0 ORDER BY MESSAGE_ID DESC LIMIT 1",
            profileId.toString()
        ).use { cursor -> if (cursor.moveToNext()) cursor.getLong(0) else 0L }
        // 0 means no match.
        if (messageId == 0L) null else messages.findMessage(profileId, messageId)
    }

    /** Marks the message [messageId] as the owner's outgoing call message with [callStatus]. */
    fun setCallStatusForOwner(messageId: Long, callStatus: MessageData.CallStatus) {
        synchronized(database) {
            execute(
                "UPDATE messages SET call_status = ?, call_direction = ?, from_id = ? WHERE message_id = ?",
                callStatus.ordinal.toString(), MessageData.CallDirection.Out.ordinal.toString(),
                ownerProfileProvider.getCurrentProfile().id.toString(), messageId.toString()
            )
        }
    }

    /** Marks the dialog's unread messages from the other user read; the owner's stay as the server tells them. */
    fun setUnreadMessagesAsRead(profileId: Long) {
        synchronized(database) {
            execute(
                "UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ? AND PROFILE_ID = ? AND FROM_ID = PROFILE_ID",
                formatMessageState(MessageState.Read), formatMessageState(MessageState.Unread), profileId.toString()
            )
        }
    }

    fun removeMessage(localId: Long) = messages.deleteMessage(localId)

    fun removeMessagesForProfile(profileId: Long) = messages.deleteProfileMessages(profileId)

    fun removeMessagesWithErrorForProfile(profileId: Long) {
        synchronized(database) {
            execute(
                "DELETE FROM MESSAGES WHERE PROFILE_ID = ? AND UNREAD = ?",
                profileId.toString(), formatMessageState(MessageState.Error)
            )
        }
    }

    /** Replaces the dialog's whole attachment set in one transaction; an empty collection clears it. */
    fun setMessageAttachments(profileId: Long, attachments: Collection<MessageAttachmentData>) {
        synchronized(database) {
            val transaction = beginTransaction()
            transaction.execute("DELETE FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?", profileId.toString())
            for (attachment in attachments) {
                transaction.execute(
                    "INSERT INTO MESSAGE_ATTACHMENTS(PROFILE_ID, PHOTO_ID, TAG, THUMB, ERROR) VALUES(?, ?, ?, ?, ?)",
                    profileId.toString(), attachment.photoId.toString(), attachment.tag, attachment.thumb, attachment.error
                )
            }
            transaction.close()
        }
    }

    fun queryMessageAttachments(profileId: Long): List<MessageAttachmentData> = synchronized(database) {
        query(
            "SELECT PHOTO_ID, TAG, THUMB, ERROR FROM MESSAGE_ATTACHMENTS WHERE PROFILE_ID = ?",
            profileId.toString()
        ).use { cursor ->
            val list = ArrayList<MessageAttachmentData>()
            while (cursor.moveToNext()) {
                list.add(MessageAttachmentData().apply {
                    photoId = cursor.getLong(0)
                    tag = cursor.getString(1).orEmpty()
                    thumb = cursor.getString(2).orEmpty()
                    error = cursor.getString(3).orEmpty()
                })
            }
            list
        }
    }

    /** The photos attached to the dialog's message being written. */
    fun queryAttachedPhotos(profileId: Long): List<MessageAttachmentData> = queryMessageAttachments(profileId)
}
