/*
 * Holds resumption state for RegistrationRepository.requestUserActivation. Between suspensions it
 * keeps the label, the last result and a UserActivationCommand. Each resume records the result,
 * flags the label and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.UserActivationCommand

class RequestUserActivationContinuation(
    val repository: RegistrationRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label = 0

    var command: UserActivationCommand? = null


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the repository method that it is being resumed.
        label = label or Int.MIN_VALUE
        return repository.requestUserActivation(this)
    }
}
