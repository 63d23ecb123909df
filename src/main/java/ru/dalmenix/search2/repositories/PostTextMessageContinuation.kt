/*
 * Serves as the continuation that ChatRepository2.postTextMessageWithAttachments is re-entered
 * with. On each resume it stores the outcome in result and calls that method again, passing itself
 * as the continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.data.MessageData

internal class PostTextMessageContinuation(
    private val `this`: ChatRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var chatId: Long = 0

    var text: String? = null

    var userId: Long? = null

    var message: MessageData? = null

    var attachments: Collection<*>? = null

    var attachmentUrl: String? = null

    var pendingMessage: MessageData? = null

    var caption: String? = null

    var error: Throwable? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        // Sets the top bit of label and keeps its lower bits unchanged, before control returns to
        // postTextMessageWithAttachments.
        label = label or 0x80000000.toInt()
        return `this`.postTextMessageWithAttachments(0, null, null, this)
    }
}
