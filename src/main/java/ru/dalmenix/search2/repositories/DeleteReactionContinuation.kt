/*
 * Carries the suspended state of ChatRepository2.deleteReaction. It has public fields for the
 * profile, message and reaction ids, the reaction text, two MessageData values and a Throwable.
 * Resuming stores the result, flags the label and re-enters deleteReaction with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.data.MessageData

class DeleteReactionContinuation(private val repository: ChatRepository2, completion: Continuation<Any?>?) : ContinuationImpl(completion) {


    var profileId: Long = 0
    var messageId: Long = 0
    var reactionId: Long = 0
    var reaction: String? = null
    var message: MessageData? = null
    var updatedMessage: MessageData? = null
    var error: Throwable? = null
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits, so a label of 3 becomes -2147483645.
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        // The call passes fixed 0L and null arguments together with this continuation.
        return repository.deleteReaction(0L, 0L, null, this)
    }
}
