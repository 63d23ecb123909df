/*
 * Copies the messages count from a finished GetMessagesCommand into the photo dao's counter for
 * MessagesCount. It runs once without suspending; invoke creates a fresh instance and starts it
 * with a successful Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import ru.dalmenix.search2.client.commands.messages.GetMessagesCommand
import ru.dalmenix.search2.data.enums.CounterType

internal class ProcessGetMessagesContinuation2(private val command: GetMessagesCommand, private val repository: ChatRepository2, continuation: Continuation<Any?>?): SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ProcessGetMessagesContinuation2(command, repository, completion as Continuation<Any?>?) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as ProcessGetMessagesContinuation2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val photoCount = command.messagesCount

        // A null count leaves the counter untouched and makes the lambda return null instead of
        // Unit. A count of 12 is stored as 12 after conversion with toInt.
        if (photoCount != null) {
            repository.photoDao.setCounter(CounterType.MessagesCount, photoCount.toInt())
            return Unit
        }

        return null
    }
}
