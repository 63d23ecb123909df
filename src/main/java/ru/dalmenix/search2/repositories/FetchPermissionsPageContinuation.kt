/*
 * Keeps a suspended CallsRepository.fetchPermissionsPage call, with mutable command and index
 * fields beside result and state. On resume, invokeSuspend stores the result, marks the high bit
 * of state and calls fetchPermissionsPage again, passing this object.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.GetCallPermissionsListCommand

class FetchPermissionsPageContinuation(val repository: CallsRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var command: GetCallPermissionsListCommand? = null
    var index: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the call as resumed
        this.state = state or Int.MIN_VALUE
        return repository.fetchPermissionsPage(null, null, 0, this)
    }
}
