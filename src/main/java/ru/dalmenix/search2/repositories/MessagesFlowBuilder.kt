/*
 * Streams one profile's messages into a producer channel. It sends the stored list once at the
 * start, then sends it again each time the repository's messagesFlow emits. Because collectLatest
 * is used, a newer emission cancels a read or send that is still pending. Each read runs on the IO
 * dispatcher under the DAO's lock.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.data.MessageData

class MessagesFlowBuilder(
    private val chatRepository: ChatRepository2,
    private val profileId: Long,
) {
    /**
     * The receiver scope is handed to the wrapper as its SendChannel, so every list goes to this
     * producer's consumer.
     */
    suspend fun ProducerScope<List<MessageData>>.produceMessages() {
        val messagesFlowWrapper = MessagesFlowWrapper(this, chatRepository, profileId)
        // Send the current messages once, then again on every change signal
        messagesFlowWrapper()
        // Emitted values are ignored; each one only triggers a fresh full read.
        chatRepository.messagesFlow.collectLatest { messagesFlowWrapper() }
    }

    private class MessagesFlowWrapper(
        private val collector: SendChannel<List<MessageData>>,
        private val repository: ChatRepository2,
        private val profileId: Long,
    ) {
        suspend operator fun invoke() {
            // Берём данные из БД и отправляем их по каналу
            val messages = withContext(Dispatchers.IO) {
                // Запрашиваем данные из базы данных
                val messageDao = repository.messageDao
                // Holding messageDao.lock keeps the query and cursor walk from interleaving with
                // other code locking the same object.
                synchronized(messageDao.lock) {
                    val cursor = messageDao.query(
                        "SELECT LOCAL_ID, PROFILE_ID, FROM_ID, MESSAGE_ID, MESSAGE, PUT_TIME, UNREAD, VOICE_URL, VOICE_DURATION, POST_ID, CALL_DIRECTION, CALL_TYPE, CALL_DURATION, CALL_STATUS, IS_EDITED FROM MESSAGES WHERE PROFILE_ID = ? ORDER BY PUT_TIME DESC",
                        profileId.toString(),
                    )
                    val list = ArrayList<MessageData>()
                    while (cursor.moveToNext()) {
                        list.add(messageDao.readMessage(cursor))
                    }
                    cursor.close()
                    list
                }
            }
            // Sending suspends until the channel can accept the list.
            collector.send(messages)
        }
    }
}
