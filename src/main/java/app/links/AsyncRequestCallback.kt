/*
 * Bridges a CoreTaborClient callback to a suspended coroutine: success resumes cont with the
 * command that was sent, failure resumes it with a TaborErrorException wrapping the TaborError,
 * and onCancel cancels the continuation.
 */
package app.links

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.TaborErrorException

class AsyncRequestCallback(
    private val scope: CoroutineScope,
    private val cont: CancellableContinuation<TaborCommand>,
    private val command: TaborCommand,
) : CoreTaborClient.Callback {
    override fun onProgress(cur: Long, total: Long) {
        scope.launch { }
    }

    override fun onSuccess() {
        cont.resumeWith(Result.success(command))
    }

    override fun onFailure(error: TaborError) {
        cont.resumeWith(Result.failure<TaborCommand>(TaborErrorException(error)))
    }

    override fun onCancel() {
        // A cancelled continuation makes the awaiting caller see a CancellationException.
        cont.cancel(null)
    }
}
