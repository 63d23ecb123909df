/*
 * Carries a suspended ProfilesRepository.getProfileSearchPosition call between suspensions,
 * keeping its command and resume position in fields. On resume it stores the result, sets label's
 * sign bit and calls getProfileSearchPosition again with itself.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand

internal class ProfileSearchPositionContinuation(private val repository: ProfilesRepository, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var command: GetProfileSearchPositionCommand? = null
    public var result: Any? = null
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.getProfileSearchPosition(this)
    }
}
