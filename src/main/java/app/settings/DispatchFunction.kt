/*
 * Runs one of four actions chosen by kind, and target must have the type that kind casts to or the
 * cast throws: 0 opens VIP settings for the menu fragment's activity through TransitionManager and
 * returns Unit, 1 delegates to tq3.E6, 2 returns the parent fragment, and any other kind returns
 * the dialog's current profile.
 */
package app.settings

import account.TransitionManager
import billing2.RefillSmsFragment
import fenbefen.search.FenbefenSearchOptionsDialog
import yads.tq3

class DispatchFunction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val menuFragment = target as SettingsMainMenuFragment
                val value = menuFragment.settingsLazy.value as TransitionManager
                val activity = menuFragment.requireActivity()
                value.openVipSettings(activity, false)
                return Unit
            }
            1 -> return tq3.E6(target as tq3)
            2 -> {
                val fragment = target as RefillSmsFragment
                return fragment.requireParentFragment()
            }
            else -> return (target as FenbefenSearchOptionsDialog)
                    .ownerProfileProviderLink.getCurrentProfile()
        }
    }
}
