/*
 * Bundles three callbacks into one function object and picks the action by kind: 0 updates a
 * closing-state holder, 1 copies the event's a() result into a boolean state, and any other kind
 * forwards a nullable flag to the fragment's updatePrice.
 */
package app.chat

import app.chat.ui.ClosingState
import app.services.ProfileUpFragment

class ActionLambda(private val kind: Int, private val target: Any) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as androidx.compose.runtime.MutableState<ClosingState>
                val height = o as e4.h_2?
                if (state.value == ClosingState.Closing && height != null && e4.h_2.c(height.b, 0)) {
                    state.value = ClosingState.Hidden
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as androidx.compose.runtime.MutableState<Boolean>
                val event = o as l2.j0_2
                fragment.value = event.a()
            }
            else -> {
                val fragment = target as ProfileUpFragment
                val useVip = o as Boolean?
                fragment.updatePrice(useVip)
            }
        }
    }
}
