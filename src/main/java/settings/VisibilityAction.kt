package settings

/**
 * kind 0 needs a MessagesSettingsFragment target; a mismatch throws ClassCastException.
 */
class VisibilityAction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MessagesSettingsFragment
                val b = p1 as Boolean?
                fragment.binding.popProgressView.visible = b == true
                return Unit
            }
            else -> throw IllegalArgumentException("VisibilityAction kind $kind")
        }
    }
}
