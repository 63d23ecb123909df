package settings

import android.view.View
import java.lang.ref.WeakReference

import y6.CallbackRegistry

/**
 * kind 0 needs a MessagesSettingsFragment target; any other kind needs a CallbackRegistry.Callback
 * target and a WeakReference argument.
 */
class VisibilityReset(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MessagesSettingsFragment
                // The event payload is ignored.
                fragment.binding.contentView.visibility = View.VISIBLE
                return Unit
            }
            else -> {
                val b = target as CallbackRegistry.Callback
                val ref = p1 as WeakReference<*>
                return ref.get() == null || ref.get() == b
            }
        }
    }
}
