/*
 * Carries a suspended ChatRepository2.uploadAttachmentData call between suspensions: the user id,
 * the data bytes, the command, the offset, the part index and the resume position live in its
 * fields. On resume it stores the result, sets label's sign bit and calls uploadAttachmentData
 * again with zero and null arguments and itself.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.messages.UploadAttachmentCommand

internal class UploadAttachmentContinuation(private val repository: ChatRepository2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var userId: Long = 0
    public var data: ByteArray? = null
    public var command: UploadAttachmentCommand? = null
    public var offset: Int = 0
    public var partIndex: Int = 0
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.uploadAttachmentData(0, null, null, 0, 0, this)
    }
}
