/*
 * Kind 0 calls target as a lambda, kind 1 opens VIP from a MenuBarFragment with uiBlock off, and
 * any other kind hands target to tq3.S8.
 */
package app.dialog3

import app.menubar.MenuBarFragment
import yads.tq3

// Runs one of several zero-argument actions, chosen by kind
class ZeroArgDispatch(
    private val kind: Int,
    private val target: Any
) : () -> Any {
    override fun invoke(): Any {
        // A target whose type does not match its kind fails its cast only when invoked.
        return when (kind) {
            0 -> (target as () -> Unit)()
            1 -> {
                (target as MenuBarFragment).transitionManager.openVip(
                    target.requireActivity(),
                    uiBlock = false
                )
                Unit
            }
            else -> tq3.S8(target as tq3)
        }
    }
}
