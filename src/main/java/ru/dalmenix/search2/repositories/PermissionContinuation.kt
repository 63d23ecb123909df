/*
 * Keeps the suspended state of CallsRepository.getPermission, with a slot for a
 * GetCallPermissionsCommand. Resuming stores the result, flags the label and calls getPermission
 * again with 0L and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.GetCallPermissionsCommand

class PermissionContinuation(
        private val repository: CallsRepository,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var command: GetCallPermissionsCommand? = null
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // With the sign bit set, a label of 2 becomes -2147483646.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        return repository.getPermission(0L, this)
    }
}
