/*
 * Turns a transport MessageException into a failed result: a network-source, internal SDK
 * ApiException carrying the error's message, wrapped by the executor's errorMapper.
 */
package payment2

import app.http.MessageException
import app.http.Result
import app.http.Results

class TransportFailureHandler(
    private val config: CardRequestExecutor,
) : (MessageException) -> Result<*> {
    override fun invoke(error: MessageException): Result<*> {
        return Results.failure(
            config.errorMapper.wrap(
                ApiException(
                    ErrorSource.network,
                    ErrorKind.internal_sdk,
                    null, "Transport failure: " + error.message
                )
            )
        )
    }
}
