/*
 * Forwards each MessageException it receives to the wrapped callback's onError.
 */
package app.http

class ErrorConsumer(
    private val receiver: Callback2<*>,
) : (MessageException) -> Unit {

    override fun invoke(error: MessageException) {
        receiver.onError(error)
    }
}
