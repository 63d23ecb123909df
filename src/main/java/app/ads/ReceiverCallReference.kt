/*
 * Wraps the fragment as a no-argument function that calls its onLoadFinished.
 */
package app.ads

class ReceiverCallReference(
    private val receiver: ListScreenFragment
) : () -> Unit {
    override fun invoke() {
        receiver.onLoadFinished()
    }
}
