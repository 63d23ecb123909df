/*
 * Runs one of three actions picked by kind: invoking target as a no-argument lambda, opening the
 * theme settings screen from a settings menu fragment, or passing target to tq3.y1.
 */
package app.chat.ui

import account.TransitionManager
import app.settings.SettingsMainMenuFragment
import app.settings.ThemeSettingsFragment
import yads.tq3

/**
 * Shared function body; [kind] selects which one runs on [target].
 */
class ActionRunner(val kind: Int, val target: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as () -> Unit)()
            Unit
        }
        1 -> {
            val fragment = target as SettingsMainMenuFragment
            val manager: TransitionManager = fragment.transitionManager
            // requireActivity throws unless the fragment is attached to an activity.
            manager.openFragment(fragment.requireActivity(), ThemeSettingsFragment())
            Unit
        }
        else -> tq3.y1(target as tq3)
    }
}
