/*
 * Runs as a two-argument suspend lambda over a CoroutineScope and reads the voice message for
 * messageId from repository.messageDao. create builds a fresh instance bound to the given
 * continuation, invoke creates one and starts it with a successful Unit, and invokeSuspend returns
 * the DAO result directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class PostVoiceMessageCoroutine2(
    val repository: ChatRepository2,
    val messageId: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
        Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(anyObj: Any?, any: Continuation<*>): Continuation<Unit> {
        return PostVoiceMessageCoroutine2(repository, messageId, any as Continuation<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(coroutineScope, continuation) as PostVoiceMessageCoroutine2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any DAO read.
        result.getOrThrow()
        return repository.messageDao.getVoiceMessage(messageId)
    }
}
