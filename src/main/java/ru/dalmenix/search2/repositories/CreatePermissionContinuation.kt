/*
 * Holds what is needed to re-enter the repository's createPermission after a suspension: the
 * result it resumed with, a label, and slots for a long and a PostCallPermissions value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.PostCallPermissions

class CreatePermissionContinuation(
        val repository: CallsRepository,
        completion: ContinuationImpl
): ContinuationImpl(completion) {
    var savedLong: Long = 0L
    var permissions: PostCallPermissions? = null

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, then re-enters createPermission
        // with a zero argument and this object as the continuation.
        this.label = this.label or Int.MIN_VALUE
        return repository.createPermission(0L, this)
    }
}
