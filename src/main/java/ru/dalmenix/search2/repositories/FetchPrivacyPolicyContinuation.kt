/*
 * Holds state for resuming FaqRepository.fetchPrivacyPolicy; invokeSuspend keeps the resumed
 * result in lastResult, sets the sign bit of label and re-enters fetchPrivacyPolicy with this
 * object, returning whatever it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchPrivacyPolicyContinuation(
    val repository: FaqRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var loading: cq.v1_2? = null
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.fetchPrivacyPolicy(this)
    }
}
