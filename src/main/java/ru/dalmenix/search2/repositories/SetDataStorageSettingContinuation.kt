/*
 * Holds state for resuming ProfilesRepository.setDataStorageSetting, with a params slot for a
 * PutDeleteSettingsCommand; invokeSuspend keeps the resumed result, sets the sign bit of label and
 * re-enters setDataStorageSetting with false and this object, returning its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.PutDeleteSettingsCommand

internal class SetDataStorageSettingContinuation(
    val repository: ProfilesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var params: PutDeleteSettingsCommand? = null
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.setDataStorageSetting(false, this)
    }
}
