/*
 * Holds the suspended state of checkOwnerPhotoLimit; each resume stores the result, flags the
 * label and calls that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.PhotoLimitCommand

internal class CheckOwnerPhotoLimitContinuation(private val repository: ChatRepository2, continuation: ContinuationImpl?): ContinuationImpl(continuation) {
    var command: PhotoLimitCommand? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value, which may be a failure, is kept for checkOwnerPhotoLimit to unwrap.
        this.result = result.value
        // the sign bit tells checkOwnerPhotoLimit that it is being resumed
        label = label or Int.MIN_VALUE
        return repository.checkOwnerPhotoLimit(this)
    }
}
