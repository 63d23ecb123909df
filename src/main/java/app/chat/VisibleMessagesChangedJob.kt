/*
 * Waits 700 milliseconds, then passes the given message IDs to ChatViewModel.markVisibleRead.
 */
package app.chat

import kotlinx.coroutines.delay

class VisibleMessagesChangedJob(private val chat: ChatViewModel, private val messageIds: List<Long>) {
    suspend fun run() {
        // delay can be cancelled, so a job cancelled within these 700 ms never marks anything.
        delay(700)
        ChatViewModel.markVisibleRead(chat, messageIds)
    }
}
