/*
 * Calls resend when connectivity turns on; the shared flag skips repeated reports of the same
 * state, so only an off-to-on change triggers a resend.
 */
package app.handlers

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.client.ConnectivityService

internal class NetworkStateListener(
    private val state: Ref.BooleanRef,
    private val resender: ResendMessagesHandler
) : ConnectivityService.OnStateChangeListener {

    override fun onStateChange(networkConnected: Boolean) {
        if (state.element != networkConnected) {
            state.element = networkConnected
            if (networkConnected) {
                resender.resend()
            }
        }
    }
}
