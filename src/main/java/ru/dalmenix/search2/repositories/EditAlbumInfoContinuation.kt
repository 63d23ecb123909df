/*
 * Holds state for resuming PhotoRepository.editAlbumInfo, with slots for albumId, title and
 * status. invokeSuspend saves the resumed result, sets the sign bit of label and re-enters
 * editAlbumInfo with zero and null arguments plus this object as the continuation, returning that
 * call's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus

internal class EditAlbumInfoContinuation(
    val repository: PhotoRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var albumId: Long = 0L
    var title: String? = null
    var status: PhotoAlbumStatus? = null
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.editAlbumInfo(0L, 0L, null, null, null, this)
    }
}
