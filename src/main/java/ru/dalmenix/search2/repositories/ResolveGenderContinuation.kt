/*
 * Suspension state for NamesRepository.resolveGender: on resume it stores the result, sets the
 * highest bit of flags, and calls resolveGender again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResolveGenderContinuation(
    private val repository: NamesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var flags = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or 0x80000000.toInt()
        return repository.resolveGender(null, this)
    }
}
