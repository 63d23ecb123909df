/*
 * Receives purchase updates from the billing client and routes them through the shared handler. On
 * an OK result the list is either added to the handler's pendingPurchases or processed by
 * updatePurchases in a coroutine on the handler's scope. Cancellations and errors are logged and
 * passed to every registered listener with the original result and list.
 */
package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

class PurchasesUpdateListener(private val handler: GoogleBillingHandler) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        with (handler) {
            when (result.responseCode) {
                BillingResponseCode.OK -> {
                    // An OK result with a null list does nothing beyond this log, and listeners
                    // are not notified on this path.
                    logDebug("updated google purchases")
                    // Updates arriving while purchases are being processed are queued
                    when {
                        // While isConnected is true a run of updatePurchases is under way, so new
                        // purchases are only appended to pendingPurchases.
                        isConnected && list != null -> pendingPurchases.addAll(list)
                        !isConnected && list != null -> scope.launch {
                            // The flag stays true for the whole updatePurchases call, so updates
                            // arriving meanwhile take the queueing branch above.
                            isConnected = true
                            updatePurchases(list)
                            isConnected = false
                        }
                        else -> {}
                    }
                }
                BillingResponseCode.USER_CANCELED -> {
                    logError("user cancelled purchase")
                    listeners.forEach { it.onPurchasesUpdated(result, list) }
                }
                else -> {
                    logError("error updating google purchases ${result.debugMessage}")
                    listeners.forEach { it.onPurchasesUpdated(result, list) }
                }
            }
        }
    }
}
