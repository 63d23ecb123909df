/*
 * Holds a suspended ProfilesRepository.fetchConfirmedPhotos call. On resume, invokeSuspend keeps
 * the result, sets the high bit of state and re-enters fetchConfirmedPhotos with itself as the
 * continuation.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchConfirmedPhotosContinuation(val repository: ProfilesRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flag the call as resumed
        this.state = state or Int.MIN_VALUE
        return repository.fetchConfirmedPhotos(0L, 0, this)
    }
}
