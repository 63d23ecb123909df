/*
 * Runs one of several no-argument actions chosen by kind, each casting target to the type it
 * needs. Kind 0 returns m4_2.b when c0.c_2.a gives a non-null result for the node, and m4_2.a
 * otherwise. Kind 2 opens the guests screen through the fragment's view model, using the host
 * activity.
 */
package app.actions

import app.vip.VipBenefitsFragment
import app.actions.f5_2
import app.actions.m4_2
import yads.zi0

/**
 * Shared no-argument callback; [kind] selects which action runs on [target].
 */
class SwitchedAction(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> return if (c0.c_2.a(target as f5_2) != null) m4_2.b else m4_2.a
            1 -> {
                (target as p1.d2_2).setValue(true)
                return Unit
            }
            2 -> {
                val fragment = target as VipBenefitsFragment
                val viewModel = fragment.viewModel
                val activity = fragment.requireActivity()
                viewModel.transitionManager.openGuestsScreen(activity)
                return Unit
            }
            else -> return zi0.a(target as zi0)
        }
    }
}
