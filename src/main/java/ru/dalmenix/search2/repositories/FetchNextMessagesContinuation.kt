/*
 * Carries a suspended ChatRepository2.fetchNextMessages call between suspensions: the user id, the
 * last message id, the command and the resume position live in its fields. On resume it stores the
 * result, sets label's sign bit and calls fetchNextMessages again with zero ids and itself as the
 * continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.messages.GetOldMessagesCommand

internal class FetchNextMessagesContinuation(private val repository: ChatRepository2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var userId: Long = 0
    public var lastMessageId: Long = 0
    public var command: GetOldMessagesCommand? = null
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.fetchNextMessages(0, 0, this)
    }
}
