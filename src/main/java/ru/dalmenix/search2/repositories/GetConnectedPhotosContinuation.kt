/*
 * Holds state for resuming PhotoRepository.getConnectedPhotos; invokeSuspend saves the resumed
 * result, sets the sign bit of label and calls getConnectedPhotos(null, null, this), returning its
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.PhotosConnectedCommand

internal class GetConnectedPhotosContinuation(
    val repository: PhotoRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var callback: PhotoRepository.PhotoIdent? = null
    var result: PhotosConnectedCommand? = null
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result used here is the parameter, which shadows the result field, so the field
        // itself is left unchanged.
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.getConnectedPhotos(null, null, this)
    }
}
