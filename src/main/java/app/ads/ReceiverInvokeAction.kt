package app.ads

import z6.c_2

/**
 * Function wrapper that calls [c_2.f] on the given receiver.
 */
internal class ReceiverInvokeAction(
    private val receiver: c_2
) : () -> Unit {

    /**
     * Lets the call be passed wherever a no-argument function value is expected.
     */
    override fun invoke() {
        receiver.f()
    }
}
