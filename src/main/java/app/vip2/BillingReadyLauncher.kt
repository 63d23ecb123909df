/*
 * Runnable that, when run, starts a BillingReadyCoroutine in the fragment's view lifecycle scope,
 * passing the view lifecycle owner, the VipBilling object and the host activity.
 */
package app.vip2

import androidx.lifecycle.lifecycleScope
import fragments.ApplicationFragment
import kotlinx.coroutines.launch

internal class BillingReadyLauncher(
    private val fragment: ApplicationFragment,
    private val viewModel: VipBilling,
) : Runnable {
    override fun run() {
        // Both lookups throw if the fragment has no view or is not attached.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val activity = fragment.requireActivity()
        // Runs for as long as the fragment's view is alive.
        viewLifecycleOwner.lifecycleScope.launch(
            block = BillingReadyCoroutine(viewLifecycleOwner, viewModel, activity, null)
        )
    }
}
