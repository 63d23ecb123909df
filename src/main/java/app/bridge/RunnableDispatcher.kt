/*
 * Runnable whose behaviour is chosen by kind. Kind 0 forwards owner and host to s25.a. Any other
 * kind treats them as a VipBilling and an ApplicationFragment and checks Google subscriptions in a
 * coroutine.
 */
package app.bridge

import androidx.lifecycle.lifecycleScope
import app.application.ApplicationFragment
import app.vip2.VipBilling
import kotlinx.coroutines.launch

import yads.j5_2
import yads.s25

/**
 * [kind] selects behaviour:
 *  - 0: forwards to s25.a
 *  - otherwise: launches a coroutine in the fragment's view lifecycle scope
 */
class RunnableDispatcher(
    val kind: Int,
    val owner: Any,
    val host: Any,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> s25.a(this.owner as s25?, this.host as j5_2?)
            else -> {
                val billing = this.owner as VipBilling
                val fragment = this.host as ApplicationFragment
                // The coroutine runs in the view's lifecycle scope, so it is cancelled when the
                // view is destroyed; requireActivity throws here, before launch, if the fragment
                // has no activity.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val activity = fragment.requireActivity()
                viewLifecycleOwner.lifecycleScope.launch {
                    billing.checkHasGoogleSubscriptions(viewLifecycleOwner, activity)
                }
            }
        }
    }
}
