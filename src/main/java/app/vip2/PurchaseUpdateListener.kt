/*
 * Billing-client purchase listener that ignores the purchase list and runs a BillingResultCallback
 * with the result, VipBilling object, fragment and code 1 on the UI thread.
 */
package app.vip2

import callbacks.BillingResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import fragments.ApplicationFragment

internal class PurchaseUpdateListener(
    private val fragment: ApplicationFragment,
    private val viewModel: VipBilling
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        // requireActivity throws if an update arrives after the fragment is detached.
        fragment.requireActivity().runOnUiThread(BillingResultCallback(
            result,
            viewModel,
            fragment, 1,
        ))
    }
}
