/*
 * Holds the suspended state of CallsRepository.getCallAvailability. When the coroutine resumes,
 * invokeSuspend stores the result, sets the sign bit of resultFlags and calls that method again
 * with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetCallAvailabilityContinuation(
    val repository: CallsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var callId: Long? = null
    var result: Any? = null
    var resultFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return repository.getCallAvailability(null, this)
    }
}
