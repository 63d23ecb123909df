/*
 * Finds the profile's newest message with call status 0. Under the message DAO's database lock, it
 * queries the highest matching MESSAGE_ID and then loads the full message. It returns null when no
 * row matches.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.MessageData

class FirstCallMessageIdTask(private val repository: ChatRepository2, private val profileId: Long) {
    fun run(): MessageData? {
        val ttmp = repository.messageDao
        synchronized(ttmp.database) {
            // latest message of the profile with call status 0
            val cursor = ttmp.query(
                "SELECT MESSAGE_ID FROM MESSAGES WHERE PROFILE_ID = ? AND CALL_STATUS = 0 ORDER BY MESSAGE_ID DESC LIMIT 1",
                profileId.toString()
            )
            var messageId = 0
            if (cursor.moveToNext()) {
                messageId = cursor.getInt(0)
            }
            cursor.close()
            // A message id of 0 is treated as no match, so no message is loaded.
            if (messageId == 0) return null
            return ttmp.getMessage(profileId, messageId)
        }
    }
}
