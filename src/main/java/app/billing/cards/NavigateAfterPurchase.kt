/*
 * Runnable that, after a completed purchase, removes the card payment fragment and opens the
 * follow-up screen for the purchase target. It acts only while the fragment is resumed, its
 * manager has not saved state, the phase is Completed and the view model is not already
 * submitting. The topmost visible fragment left after the removal decides whether an existing
 * screen is reused or a new one is opened.
 */
package app.billing.cards

import android.os.Bundle
import app.application.ApplicationFragment
import app.clouds.subscribe.CloudsTopSubscribeSettingsFragment
import app.vip.VipBillingFragment
import billing2.BillingMainFragment
import subscriptions.SubscribeDialogFragment

class NavigateAfterPurchase(
    @JvmField val fragment: CloudsCardPaymentFragment,
) : Runnable {
    override fun run() {
        val activeFragment = fragment
        // Fragment transactions committed after state is saved throw, so the method returns early
        // and leaves navigation undone.
        if (!activeFragment.isResumed || activeFragment.parentFragmentManager.isStateSaved) return
        val fm = activeFragment.parentFragmentManager
        val viewModel = activeFragment.viewModel
        val state = viewModel.state.value
        if (state.phase != FormState.Phase.Completed || viewModel.isSubmitting) return
        // The flag is set before any navigation, so a second run stops at the check above. The
        // flag is not reset here.
        viewModel.isSubmitting = true
        val transitionManager = activeFragment.transitionManager
        val target = viewModel.paymentTarget
        val activity = activeFragment.requireActivity()
        // If the back stack has entries, the top entry is popped. Otherwise the fragment is
        // removed directly.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            fm.beginTransaction().remove(activeFragment).commit()
        }
        // Topmost visible fragment left after removing this screen
        val nextFragment = fm.fragments.lastOrNull { it.isVisible }
        // The result is null when no fragment is visible or the top one is not an
        // ApplicationFragment.
        val existingAppFragment = nextFragment as? ApplicationFragment
        when (target) {
            is PurchaseTarget.Top -> {
                // A SubscribeDialogFragment on top is popped at once, and the result of that pop
                // becomes newStack. Otherwise newStack is true whenever an ApplicationFragment
                // remains.
                val hasApplicationFragmentAfterRemovingCard =
                    if (existingAppFragment is SubscribeDialogFragment) {
                        fm.popBackStackImmediate()
                    } else {
                        existingAppFragment != null
                    }
                transitionManager.openFragment(
                    parentActivity = activity,
                    fragment =
                        CloudsTopSubscribeSettingsFragment().apply {
                            arguments =
                                Bundle().apply {
                                    putBoolean("ARG_SHOW_CONNECTED_MESSAGE", true)
                                }
                        },
                    newStack = hasApplicationFragmentAfterRemovingCard,
                )
            }

            is PurchaseTarget.Vip -> {
                // The purchase has just gone through, so the settings open without waiting for
                // the profile's VIP flag to catch up.
                transitionManager.openVipSettings(activity, true)
                // An underlying VIP billing screen is popped or finished, and an empty result
                // finishes the activity. Any other ApplicationFragment is left in place.
                when (existingAppFragment) {
                    is VipBillingFragment -> {
                        existingAppFragment.popOrFinish()
                    }

                    null -> {
                        activity.finish()
                    }
                }
            }

            is PurchaseTarget.Coins -> {
                val successfulPurchaseExtras =
                    Bundle().apply {
                        putBoolean(
                            "SHOW_HISTORY",
                            true,
                        )
                        putBoolean(
                            "AFTER_SUCCESSFUL_PURCHASE",
                            true,
                        )
                    }
                // An existing BillingMainFragment switches to its history. Otherwise a new one
                // opens with the history and success extras.
                when (existingAppFragment) {
                    is BillingMainFragment -> {
                        existingAppFragment.showHistory(true)
                    }

                    else -> {
                        val fragment =
                            BillingMainFragment().apply {
                                arguments = successfulPurchaseExtras
                            }
                        transitionManager.openFragment(activity, fragment)
                    }
                }
            }
        }
    }
}
