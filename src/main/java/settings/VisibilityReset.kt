/*
 * Makes the settings fragment's root view visible when an event arrives, ignoring the event's
 * value.
 */
package settings

import android.view.View

/**
 * kind 0 needs a MessagesSettingsFragment target.
 */
class VisibilityReset(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MessagesSettingsFragment
                fragment.binding.root.visibility = View.VISIBLE
                return Unit
            }
            else -> throw IllegalArgumentException("VisibilityReset kind $kind")
        }
    }
}
