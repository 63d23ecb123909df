/*
 * Holds resumption state for FenbefenRepository.refreshSuperlikeLimits: its fields keep values
 * that method saves across suspensions. On each resume it stores the result, flags the label and
 * calls the method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class RefreshSuperlikeLimitsContinuation(
    val repository: FenbefenRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var limits: Mutex? = null
    var attempt: Int = 0
    var retryCount: Int = 0
    var force: Boolean = false
    var label: Int = 0
    var result: Any? = null


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the repository method that it is being resumed.
        label = label or Int.MIN_VALUE
        // The first argument is false on every re-entry from here.
        return repository.refreshSuperlikeLimits(false, this)
    }
}
