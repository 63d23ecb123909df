/*
 * Rewrites one stored message row as a call record. The status comes from the constructor, the
 * direction is always Out and the sender is the owner's profile id.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

internal class MarkPermissionMessageSuspend(
    private val repository: ChatRepository2,
    private val messageId: Long,
    private val callStatus: MessageData.CallStatus
) {
    // Marks the message as an outgoing call from the owner with the given status
    suspend fun markCallMessage() {
        val dao = repository.messagesDao
        // Holding dao.lock keeps this open, update and close from overlapping other code that
        // takes the same lock.
        synchronized(dao.lock) {
            val database = dao.openDatabase()
            // Enums are written by ordinal, so reordering CallStatus or CallDirection changes what
            // stored rows mean.
            database.execQuery(
                "UPDATE messages SET call_status = ?, call_direction = ?, from_id = ? WHERE message_id = ?",
                callStatus.ordinal.toString(), MessageData.CallDirection.Out.ordinal.toString(),
                dao.ownerProfileProvider.getOwnerProfile().id.toString(), messageId.toString()
            )
            database.close()
        }
    }
}
