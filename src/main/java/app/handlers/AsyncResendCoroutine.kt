/*
 * Sends a batch of pending messages one at a time, each post run on the IO dispatcher and awaited
 * before the next. Cancellation clears isResending and rethrows, so a later resend can start a new
 * batch. After every handled message, sent or failed, a MessageEvent is posted.
 */
package app.handlers

import app.events2.MessageEvent
import links.requestSuspend
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.commands.messages.PostMessageCommand
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

internal suspend fun CoroutineScope.asyncResend(handler: ResendMessagesHandler, pendingMessages: ArrayList<MessageData>) {
    for (message in pendingMessages) {
        val command = PostMessageCommand(message.localId, message.profileId, message.message, message.replay?.messageId)
        try {
            withContext(Dispatchers.IO) {
                handler.client.requestSuspend(this, command)
            }

        } catch (ex: CancellationException) {
            handler.isResending = false
            throw ex
        } catch (ex: Exception) {
            // With network present the failure is treated as final for this message; without it
            // the loop stops and the remaining messages keep their state for a later batch.
            if (handler.connectivity.isNetworkConnectionAvailable) {
                message.messageState = MessageState.Error
                handler.messageDao.saveMessage(message)
                handler.bus.post(MessageEvent())
            } else {
                break
            }
        }
        handler.bus.post(MessageEvent())
    }
    // Cleared here or on cancellation, so resend() ignores calls until this batch ends.
    handler.isResending = false
}
