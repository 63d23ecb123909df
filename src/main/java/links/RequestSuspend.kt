package links

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Sends the command through the client and suspends until it is answered: returns the same
 * command, filled by its response, throws TaborErrorException on a failure, and cancels the
 * caller when the client cancels the request.
 */
suspend fun <T : TaborCommand> CoreTaborClient.requestSuspend(sender: Any?, command: T): T =
    suspendCancellableCoroutine { continuation ->
        request(sender, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                continuation.resume(command)
            }

            override fun onFailure(taborError: TaborError) {
                continuation.resumeWithException(TaborErrorException(taborError))
            }

            override fun onCancel() {
                continuation.cancel()
            }
        })
    }
