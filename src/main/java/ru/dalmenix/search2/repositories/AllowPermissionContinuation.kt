/*
 * Holds state for resuming CallsRepository.allowPermission; invokeSuspend records the resumed
 * result in lastResult, sets the sign bit of label and calls allowPermission again with this
 * object as its continuation, returning whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.commands.PutCallPermissions
import ru.dalmenix.search2.data.MessageData

internal class AllowPermissionContinuation(
    val repository: CallsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var messageId: Long = 0L
    var message: MessageData? = null
    var callStatus: MessageData.CallStatus? = null
    var cmd: PutCallPermissions? = null
    var exception: Exception? = null
    var lastResult: Any? = null
    /**
     * OR with Int.MIN_VALUE keeps the low bits, so a label of 1 becomes -2147483647.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.allowPermission(0L, this)
    }
}
