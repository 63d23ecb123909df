/*
 * Adapts sign-in callbacks to a suspended coroutine: success resumes it with Unit, an error
 * resumes it with that exception, and cancel cancels it.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(
    val continuation: CancellableContinuation<Unit>
) : AuthorizationRepository.SignInCallback {

    override fun onSuccess() {
        // Late callbacks on an inactive continuation are dropped.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun onError(e: Exception) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onCancel() {
        continuation.cancel(null)
    }
}
