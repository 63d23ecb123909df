/*
 * Zero-argument callback whose kind picks one of four actions on receiver: clearing a boolean
 * state, sending OpenVipAction to a handler, calling tq3.v6, or opening the visitors screen of a
 * services fragment.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import app.services.ServicesMainFragment
import vip.VipAction
import yads.tq3

public final class ActionInvoker(
    val kind: Int,
    val receiver: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = receiver as MutableState<Boolean>
                state.value = false
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = receiver as (VipAction) -> Unit
                onAction(VipAction.OpenVipAction)
                Unit
            }
            // Only this branch returns a computed value; any kind outside 0 to 2 takes the
            // fragment branch, which needs receiver to be a ServicesMainFragment.
            2 -> tq3.v6(receiver as tq3)
            else -> {
                val fragment = receiver as ServicesMainFragment
                fragment.purchaseService.openVisitorsScreen(fragment.requireActivity())
                Unit
            }
        }
    }
}
