/*
 * Carries a suspended RestorePasswordRepository.confirmPhoneCode call. On resume, invokeSuspend
 * saves the result, ORs Int.MIN_VALUE into state and calls confirmPhoneCode again with this object
 * as its continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConfirmPhoneCodeContinuation(val repository: RestorePasswordRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var code: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the call as resumed
        this.state = state or Int.MIN_VALUE
        return repository.confirmPhoneCode(null, null, this)
    }
}
