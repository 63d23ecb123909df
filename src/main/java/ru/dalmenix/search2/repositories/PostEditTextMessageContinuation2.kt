/*
 * Marks a message as failed and saves it through the repository's message dao. The lambda has no
 * suspension points of its own; invoke makes a fresh copy through create and runs it once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

internal class PostEditTextMessageContinuation2(continuation: Continuation<Any?>?, private val message: MessageData, private val repository: ChatRepository2): SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = PostEditTextMessageContinuation2(completion as Continuation<Any?>?, message, repository) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as PostEditTextMessageContinuation2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in at the start, before the message is touched.
        result.getOrThrow()
        // The state is changed on the shared message object itself, so any holder of that object
        // sees Error.
        message.messageState = MessageState.Error
        // The value returned by updateMessage becomes this lambda's result.
        return repository.messageDao.updateMessage(message)
    }
}
