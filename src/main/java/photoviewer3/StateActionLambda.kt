/*
 * Zero-argument callback that branches on kind: 0 sets a panel state to Closing and returns Unit,
 * and 1 returns the result of tq3.s7.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import panel.PanelState
import yads.tq3

class StateActionLambda(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<PanelState>).value = PanelState.Closing
                return Unit
            }
            1 -> return tq3.s7(target as tq3)
            else -> {
                // Every kind other than 0 and 1 lands here, so target must be a y.w1_2 or the cast
                // throws ClassCastException; the result is a Boolean built from three checks.
                val state = target as y.w1_2
                return state.d.value != state.a.h() || state.g.j() != Long.MIN_VALUE
                        || state.h.value as Boolean
            }
        }
    }
}
