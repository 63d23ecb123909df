/*
 * Resumes ServicesRepository.getWriteMeState: invokeSuspend keeps the incoming result in
 * lastResult, sets the sign bit of label and calls getWriteMeState with this object as its
 * continuation, returning what that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetWriteMeStateContinuation(
    val repository: ServicesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.getWriteMeState(this)
    }
}
