/*
 * Listens for billing connection events and, after a successful setup, runs a repeating coroutine
 * on the handler's scope that waits for a session and dispatches queued purchases. The handler
 * holds the shared state, pendingJob, isConnected and pendingPurchases, and a disconnect cancels
 * the loop.
 */
package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class BillingSetupListener(
    private val handler: GoogleBillingHandler,
    private val onSetupFinished: (BillingResult?) -> Unit
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        handler.logDebug("billing service disconnected")
        handler.pendingJob?.cancel()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            // Cancels any earlier loop first, so that a repeated successful setup leaves just one
            // running.
            handler.pendingJob?.cancel()
            // Every 10 seconds, dispatches queued purchases unless a previous pass is still running.
            handler.pendingJob = handler.scope.launch { 
                while (isActive) {
                    if (!handler.isConnected) {
                        handler.isConnected = true

                        handler.waitForSession()
                        if (handler.pendingPurchases.isNotEmpty()) {
                            // Copies the queue before clearing it, so the dispatched list is a
                            // snapshot that the clear does not empty.
                            val purchasesToDispatch = ArrayList(handler.pendingPurchases)
                            handler.pendingPurchases.clear()
                            handler.dispatchPurchases(purchasesToDispatch)
                        }

                        handler.isConnected = false
                    }
                    
                    delay(10000L)
                }
            }
        }
        // Runs for every response code, including failures where no loop was started.
        onSetupFinished(billingResult)
    }
}
