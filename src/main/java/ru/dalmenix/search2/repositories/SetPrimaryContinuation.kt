/*
 * Extends the standard library's internal ContinuationImpl, which the suppressed checks allow, and
 * holds photoIdent, result and label for setPrimary.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation для coroutine `PhotoDetailsRepository.setPrimary`.
 */
class SetPrimaryContinuation(
    private val repository: PhotoDetailsRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var photoIdent: PhotoDetailsRepository.PhotoIdent? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets label's sign bit while keeping its other bits, then re-enters setPrimary with this
        // object and a null first argument.
        this.label = label or Int.MIN_VALUE
        return repository.setPrimary(null, this)
    }
}
