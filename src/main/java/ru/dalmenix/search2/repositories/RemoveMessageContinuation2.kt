/*
 * Keeps the suspended state of ChatRepository2.removeMessageById, with fields for a profile id and
 * a message id. Resuming re-enters that method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RemoveMessageContinuation2(
    private val repository: ChatRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var profileId: Long = 0
    var messageId: Long = 0
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, so a label of 1 becomes -2147483647.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        return repository.removeMessageById(0L, 0L, this)
    }
}
