/*
 * Serves as the continuation that ChatRepository2.deleteAttachment is re-entered with. On each
 * resume it stores the outcome in result and calls that method again, passing itself as the
 * continuation.
 */
package ru.dalmenix.search2.repositories

import app.profile.model.IdentifiedItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteAttachmentContinuation2(
    private val `this`: ChatRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var chatId: Long = 0

    var attachmentUrl: String? = null

    var attachments: Collection<*>? = null

    var lock: IdentifiedItem? = null

    var error: Throwable? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        // Sets the top bit of label and keeps its lower bits unchanged, before control goes back
        // into deleteAttachment.
        label = label or 0x80000000.toInt()
        return `this`.deleteAttachment(0, null, this)
    }
}
