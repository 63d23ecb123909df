package settings

import en.CallbackTarget
import java.lang.ref.WeakReference

/**
 * kind picks the branch: 0 needs a MessagesSettingsFragment target, any other value a
 * CallbackTarget; a mismatch throws ClassCastException.
 */
class VisibilityAction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MessagesSettingsFragment
                val b = p1 as Boolean?
                fragment.binding.progressView.visible = b == true
                return Unit
            }
            else -> {
                val n = target as CallbackTarget
                val ref = p1 as WeakReference<*>
                // True when the referent is already collected or is the target.
                return ref.get() == null || ref.get() == n
            }
        }
    }
}
