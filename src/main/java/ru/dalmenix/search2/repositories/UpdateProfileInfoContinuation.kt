/*
 * Holds state for resuming ProfilesRepository.updateProfileInfo, with a profile slot;
 * invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * updateProfileInfo(null, this), returning what it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.data.ProfileData

internal class UpdateProfileInfoContinuation(
    val repository: ProfilesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var profile: ProfileData? = null
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.updateProfileInfo(null, this)
    }
}
