/*
 * Holds the state of a suspended ChatRepository2.clearChat call. On resume, invokeSuspend stores
 * the result, sets the high bit of state and calls clearChat again, passing itself as the
 * continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClearChatContinuation(val repository: ChatRepository2, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var chatId: Long = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the call as resumed
        this.state = state or Int.MIN_VALUE
        return repository.clearChat(0, this)
    }
}
