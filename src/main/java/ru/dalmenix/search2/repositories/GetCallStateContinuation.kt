/*
 * Saved state for a suspended getCallState call on CallsRepository. It keeps the last resume
 * result and a label, and each resume re-enters getCallState with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetCallStateContinuation(
    val repository: CallsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Holds the Result passed to the latest resume, wrapped as given.
     */
    var result: Any? = null
    var label = 0

    /**
     * Returns whatever getCallState returns.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit tells getCallState to resume from the saved label
        label = label or 0x80000000.toInt()
        return repository.getCallState(null, this)
    }
}
