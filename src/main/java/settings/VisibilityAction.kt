/*
 * Shows or hides the settings screen's progress view from a nullable Boolean.
 */
package settings

/**
 * kind 0 needs a MessagesSettingsFragment target; a mismatch throws ClassCastException.
 */
class VisibilityAction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MessagesSettingsFragment
                // Only true shows the view; null and false both hide it.
                val loading = value as Boolean?
                fragment.binding.popProgressView.visible = loading == true
                return Unit
            }
            else -> throw IllegalArgumentException("VisibilityAction kind $kind")
        }
    }
}
