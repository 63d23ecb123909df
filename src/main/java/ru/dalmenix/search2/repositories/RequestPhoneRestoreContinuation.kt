/*
 * Keeps the suspended state of RestorePasswordRepository.requestPhoneRestore. It has fields for
 * the PhoneRestoreInput, the phone, a CodeMethods value and a PostRestorePasswordByPhoneCommand.
 * Resuming stores the result, flags the label and calls requestPhoneRestore again with three nulls
 * and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand
import ru.dalmenix.search2.data.CodeMethods

class RequestPhoneRestoreContinuation(
        private val repository: RestorePasswordRepository,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var phoneRestoreInput: RestorePasswordRepository.PhoneRestoreInput? = null
    var phone: String? = null
    var codeMethod: CodeMethods? = null
    var command: PostRestorePasswordByPhoneCommand? = null
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits, so a label of 2 becomes -2147483646.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        return repository.requestPhoneRestore(null, null, null, this)
    }
}
