/*
 * Turns a status listener's callbacks into a coroutine resumption: success resumes the waiting
 * coroutine with Unit, and failure resumes it with a TaborErrorException that wraps the error.
 */
package app.userprofile

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.StatusCommentsRepository

class ContinuationApiCallback(
    private val continuation: CancellableContinuation<Unit>
) : StatusCommentsRepository.StatusListener {

    override fun onSuccess() {
        // The isActive check skips the resume once the continuation has been cancelled or already
        // resumed, because resuming a CancellableContinuation a second time throws.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onFailure(error: TaborError) {
        if (continuation.isActive) {
            continuation.resumeWithException(TaborErrorException(error))
        }
    }
}
