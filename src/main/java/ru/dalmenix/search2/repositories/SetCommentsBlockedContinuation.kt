/*
 * Keeps the suspended state of PhotoDetailsRepository.setCommentsBlocked, with fields for a
 * PhotoIdent and a blocked flag. Resuming re-enters that method with null, false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SetCommentsBlockedContinuation(
        private val repository: PhotoDetailsRepository,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var blockState: PhotoDetailsRepository.PhotoIdent? = null
    var blocked: Boolean = false
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, so a label of 1 becomes -2147483647.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        return repository.setCommentsBlocked(null, false, this)
    }
}
