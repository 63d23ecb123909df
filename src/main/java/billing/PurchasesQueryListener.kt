/*
 * Adapts the billing library's purchases-query callback to a coroutine by resuming the waiting
 * continuation with the billing result and one compat record per purchase, which keeps only its
 * product ids.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PurchasesQueryListener(
    private val target: CancellableContinuation<PurchaseHistoryResultCompat>
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Nothing is built or resumed if the caller's coroutine was cancelled or already resumed.
        if (target.isActive) {
            val purchaseHistoryRecordCompatList = purchases.map {
                PurchaseHistoryRecordCompat(products = it.products)
            }
            target.resume(
                PurchaseHistoryResultCompat(billingResult, purchaseHistoryRecordCompatList)
            )
        }
    }
}
