/*
 * Updates one message's text through the chat repository's message DAO as a coroutine body. invoke
 * creates a fresh instance holding chatId and messageId, then runs it at once.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class EditTextMessageCoroutine(
    val repository: ChatRepository2,
    val chatId: Long,
    val messageId: Long,
    continuation: Continuation<Any?>,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>) =
        EditTextMessageCoroutine(repository, chatId, messageId, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>) =
        (create(p1, p2) as EditTextMessageCoroutine).invokeSuspend(Unit)

    /**
     * Whatever updateMessageText returns becomes the result of the block.
     */
    override fun invokeSuspend(result: Any?) = repository.messageDao.updateMessageText(chatId, messageId)
}
