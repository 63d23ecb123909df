package app.card.binding

import app.http.MessageException
import app.http.Promise

/**
 * Promise body that encrypts the card [payload] with [service] and resolves with the result,
 * or rejects with a [ComplaintRequestCallback.ComplaintException] on failure.
 */
class CardBindingPromise(
    private val service: ComplaintRequestCallback,
    private val payload: String
) : (Promise<EncryptedCardData>, (EncryptedCardData) -> Unit, (MessageException) -> Unit) -> Unit {

    override fun invoke(
        promise: Promise<EncryptedCardData>,
        onResolve: (EncryptedCardData) -> Unit,
        onReject: (MessageException) -> Unit
    ) {
        try {
            // The payload is turned into UTF-8 bytes before the service encodes it.
            val payloadBytes = payload.toByteArray(Charsets.UTF_8)
            val mappedData = ComplaintRequestCallback.encode(service, payloadBytes)
            onResolve(mappedData)
        } catch (throwable: Throwable) {
            // Uses the class name when there is no message, so the exception text is never null.
            val fallback = throwable.message ?: throwable::class.java.name
            val exception = ComplaintRequestCallback.ComplaintException(fallback, throwable)
            onReject(exception)
        }
    }
}
