/*
 * Bridges a TaborHttpClient callback to a suspended coroutine by finishing the given
 * CancellableContinuation from whichever callback arrives. Cancellation cancels it. A transport
 * error string, or a response that TaborError.hasErrors flags, resumes it with a
 * TaborErrorException. Any other response resumes it with the response itself.
 */
package app.links

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.TaborErrorException

class HttpContinuationCallback(
    private val continuation: CancellableContinuation<Any>,
    private val request: TaborHttpRequest,
) : TaborHttpClient.HttpCallback {
    override fun onCancel(asyncRequest: TaborHttpClient.AsyncRequest) {
        // A null cause makes the awaiting coroutine see a plain CancellationException.
        continuation.cancel(null)
    }

    override fun onError(asyncRequest: TaborHttpClient.AsyncRequest, error: String) {
        continuation.resumeWithException(
            TaborErrorException(
                TaborError.makeErrorWithString(
                    error,
                ),
            ),
        )
    }

    override fun onResponse(asyncRequest: TaborHttpClient.AsyncRequest, response: TaborHttpResponse) {
        // Even a delivered response can carry errors, so it is checked here; the stored request
        // only supplies its method to the TaborError.
        if (TaborError.hasErrors(response)) {
            continuation.resumeWithException(
                TaborErrorException(
                    TaborError(
                        this@HttpContinuationCallback.request.method,
                        response,
                    ),
                ),
            )
        } else {
            continuation.resume(response)
        }
    }

}
