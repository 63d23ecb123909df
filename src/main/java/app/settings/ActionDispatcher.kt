/*
 * Wraps one of several actions as a no-argument function picked by index, casting the stored
 * target to whatever type that index expects. A target of the wrong type throws ClassCastException
 * when invoked.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.services.ServicesMainFragment
import app.subscription.SubscriptionUiEvent
import o0.y0_2
import yads.tq3

class ActionDispatcher(val index: Int, val target: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Index 0 flips a boolean state, 2 sends Dismiss to an event handler, and any index not
        // listed (including negatives) opens services from the fragment's activity.
        return when (index) {
            0 -> {
                val expanded = target as MutableState<Boolean>
                expanded.value = !expanded.value
                Unit
            }
            1 -> (target as y0_2).o()
            2 -> {
                (target as (SubscriptionUiEvent) -> Any?).invoke(SubscriptionUiEvent.Dismiss)
                Unit
            }
            3 -> tq3.t6(target as tq3)
            else -> {
                val fragment = target as ServicesMainFragment
                fragment.transitionManager.openServices(fragment.requireActivity())
                Unit
            }
        }
    }
}
