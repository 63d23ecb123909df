/*
 * Keeps the suspended state of CallsRepository.getCoturns. When resumed, it stores the delivered
 * result, flags the label and calls getCoturns again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoturnsContinuation(
    private val repository: CallsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The parameter shadows the field, so this.result is needed to store it.
        this.result = result
        // Sets the sign bit, so label 1 becomes -2147483647.
        this.label = label or Integer.MIN_VALUE
        return repository.getCoturns(this)
    }
}
