/*
 * Callback for a billing setup result. It logs the response code and debug message. On OK it posts
 * a RunnableDispatcher with code 1, the VipBilling object and the fragment to the activity's UI
 * thread; on any other code it shows the debug message as an error through VipBilling.
 */
package app.vip2

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import app.bridge.RunnableDispatcher
import fragments.ApplicationFragment

internal class BillingSetupHandler(
    private val fragment: ApplicationFragment,
    private val viewModel: VipBilling
) : (BillingResult) -> Unit {
    override fun invoke(billingResult: BillingResult) {
        Log.d(
            "VipDataSource",
            "billing setup finished " + billingResult.responseCode + " " + billingResult.debugMessage
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null activity means the fragment is detached, so a successful setup is then
            // dropped without any dispatch.
            val activity = fragment.activity ?: return
            activity.runOnUiThread(
                RunnableDispatcher(
                    1,
                    viewModel,
                    fragment
                )
            )
        } else {
            // Runs on the calling thread, and is skipped if the fragment is detached.
            val context = fragment.context ?: return
            viewModel.showError(
                context,
                billingResult.debugMessage,
            )
        }
    }
}
