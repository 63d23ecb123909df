@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state for markPermissionMessage. chatId and execution are kept here while it waits.
 */
internal class MarkPermissionMessageContinuation(
    val repository: ChatRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var chatId: Long = 0L
    var execution: Long = 0L
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        // Re-enters markPermissionMessage with this object as its continuation.
        return repository.markPermissionMessage(0L, 0L, null, this)
    }
}
