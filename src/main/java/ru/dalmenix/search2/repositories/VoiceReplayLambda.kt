/*
 * Looks up a message by its id and a replay id through the repository's message DAO. create copies
 * the captured values into a new instance, and invoke runs that instance's body at once with a
 * Unit result, so the block returns the DAO's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class VoiceReplayLambda(
        val repository: ChatRepository2,
        val messageId: Long,
        val replayId: Long?,
        completion: Continuation<Any?>?
): SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>  {
        return VoiceReplayLambda(repository, messageId, replayId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any?  {
        return (create(p1, p2 as Continuation<*>) as VoiceReplayLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        result.getOrThrow()
        // replayId must be set when the block runs; a null value throws NullPointerException
        // before the DAO is called.
        val replay: Long = replayId!!
        return repository.messageDao.findMessage(messageId, replay)
    }
}
