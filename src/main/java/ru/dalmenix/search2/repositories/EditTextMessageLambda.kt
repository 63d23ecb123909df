/*
 * Marks a message as an edited text message that is being sent, then saves it through the
 * repository's message DAO. create builds a fresh instance with the same message, text and
 * repository, bound to the given completion. invoke builds such an instance and runs its body at
 * once with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

class EditTextMessageLambda(
        val message: MessageData,
        val text: String,
        val repository: ChatRepository2,
        completion: Continuation<Any?>?
): SuspendLambda(2, completion),
        Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>  {
        return EditTextMessageLambda(message, text, repository, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any?  {
        return (create(p1, p2 as Continuation<*>) as EditTextMessageLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any?  {
        // Rethrows any failure passed in before the message is changed.
        result.getOrThrow()
        val data: MessageData = message
        // The captured object is changed in place, so any other holder of this MessageData also
        // sees the new text, the Sending state and the edited flag.
        data.onlyTextWithoutTags = text
        data.messageState = MessageState.Sending
        data.isEdited = true
        // The block's value is whatever saveMessage returns.
        return repository.messageDao.saveMessage(data)
    }
}
