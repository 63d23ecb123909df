/*
 * Holds state for resuming PhotoDetailsRepository.deleteComment, with callback and commentId slots
 * set from outside; invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * deleteComment again with null, 0L and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteCommentContinuation(
    val repository: PhotoDetailsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var callback: PhotoDetailsRepository.PhotoIdent? = null
    var commentId: Long = 0L
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.deleteComment(null, 0L, this)
    }
}
