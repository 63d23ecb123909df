package ru.dalmenix.search2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Sends [command] and suspends until it is answered: returns the command filled by its answer,
 * throws TaborErrorException on a failure and cancels the caller when the request is cancelled.
 * [onProgress] gets the upload progress of a request body in whole percent (0..100).
 */
suspend fun <T : TaborCommand> CoreTaborClient.asyncRequest(
    sender: Any?,
    command: T,
    onProgress: ((Int) -> Unit)? = null
): T = suspendCancellableCoroutine { continuation ->
    request(sender, command, object : CoreTaborClient.Callback {
        override fun onSuccess() {
            continuation.resume(command)
        }

        override fun onCancel() {
            continuation.cancel()
        }

        override fun onFailure(taborError: TaborError) {
            continuation.resumeWithException(TaborErrorException(taborError))
        }

        override fun onProgress(writed: Long, all: Long) {
            if (onProgress != null && all > 0) {
                onProgress((writed * 100 / all).toInt())
            }
        }
    })
}

/** The same request for callers that hold the client as a value rather than a receiver. */
suspend fun <T : TaborCommand> asyncRequest(client: CoreTaborClient, sender: Any?, command: T): T =
    client.asyncRequest(sender, command)
