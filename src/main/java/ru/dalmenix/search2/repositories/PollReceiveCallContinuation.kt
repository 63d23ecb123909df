/*
 * Holds the suspended state of RestorePasswordRepository.pollReceiveCall, including the login.
 * When the coroutine resumes, invokeSuspend stores the result, sets the sign bit of resultFlags
 * and calls pollReceiveCall again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PollReceiveCallContinuation(
    val repository: RestorePasswordRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var login: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return repository.pollReceiveCall(null, this)
    }

    lateinit var result: Any
    var resultFlags: Int = 0
}
