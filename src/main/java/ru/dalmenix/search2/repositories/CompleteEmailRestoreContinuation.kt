/*
 * Holds what is needed to re-enter the repository's completeEmailRestore after a suspension: the
 * result it resumed with, a label, and session and code slots for that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CompleteEmailRestoreContinuation(
        val repository: RestorePasswordRepository,
        completion: ContinuationImpl
): ContinuationImpl(completion) {
    var session: RestorePasswordRepository.EmailRestoreSession? = null
    var code: String? = null

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        // The result is stored on this object so completeEmailRestore can read it when it is
        // re-entered.
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, then re-enters completeEmailRestore
        // with null arguments and this object as the continuation.
        this.label = this.label or Int.MIN_VALUE
        return repository.completeEmailRestore(null, null, null, this)
    }
}
