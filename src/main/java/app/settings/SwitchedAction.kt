/*
 * Chooses an action by kind and casts target to match it: 0 opens
 * CloudsTopSubscribeSettingsFragment through TransitionManager with ARG_SHOW_CONNECTED_MESSAGE set
 * to false and returns Unit, 1 returns the result of the target's g.a(), and every other kind
 * returns tq3.F6 for the target.
 */
package app.settings

import app.ui.r3_2
import account.TransitionManager
import android.os.Bundle
import app.clouds.subscribe.CloudsTopSubscribeSettingsFragment
import yads.tq3

class SwitchedAction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val menuFragment = target as SettingsMainMenuFragment
                // settingsLazy.value is cast, so it must hold a TransitionManager.
                val value = menuFragment.settingsLazy.value as TransitionManager
                val activity = menuFragment.requireActivity()
                val fragment = CloudsTopSubscribeSettingsFragment()
                val bundle = Bundle()
                bundle.putBoolean("ARG_SHOW_CONNECTED_MESSAGE", false)
                fragment.arguments = bundle
                value.openFragment(activity, fragment)
                return Unit
            }
            1 -> return (target as r3_2).g.a()
            else -> return tq3.F6(target as tq3)
        }
    }
}
