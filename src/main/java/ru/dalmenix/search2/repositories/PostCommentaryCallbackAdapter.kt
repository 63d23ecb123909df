/*
 * Bridges the callback-style ComplaintCallback to a suspended coroutine. Success resumes it with
 * Unit, and failure makes it throw a TaborErrorException that wraps the error.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class PostCommentaryCallbackAdapter(
    private val continuation: Continuation<Unit>
) : PostCommentaryRepository.ComplaintCallback {
    /**
     * Only one of the two methods may run per continuation, because resuming twice throws
     * IllegalStateException.
     */
    override fun onSuccess() {
        continuation.resume(Unit)
    }

    override fun onFailure(error: TaborError) {
        continuation.resumeWithException(TaborErrorException(error))
    }
}
