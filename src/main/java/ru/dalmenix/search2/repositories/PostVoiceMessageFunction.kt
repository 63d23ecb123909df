/*
 * A suspend lambda that saves one message through the chat repository's message DAO and returns
 * whatever saveMessage returns. create binds a fresh copy to the given completion, and invoke runs
 * that copy at once, since the body has no suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.data.MessageData

class PostVoiceMessageFunction(
    completion: Continuation<Any?>?,
    val message: MessageData,
    val repository: ChatRepository2
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PostVoiceMessageFunction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return repository.messageDao.saveMessage(message)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Here the completion comes first in the constructor arguments.
        return PostVoiceMessageFunction(completion as Continuation<Any?>, message, repository)
    }
}
