/*
 * Runs the action its type code selects: 0 opens the refill screen with null, 1 throws unless a
 * font resolution state is set, 2 returns tq3.h8 of the payload, and any other code returns x73.a
 * of it.
 */
package app.menubar

import errors.ErrorHelper
import text.FontStateHolder
import yads.tq3
import yads.x73

// Several unrelated actions share this class; type picks the one to run.
public final class MenuActionLambda2(private val type: Int, private val payload: Any) : () -> Any? {
    @Override
    public override fun invoke(): Any? {
        when (type) {
            0 -> { (payload as MenuBarFragment).run { getTransitionManager().openRefillScreen(requireActivity(), null) }; return kotlin.Unit }
            1 -> {
                val state = (payload as FontStateHolder).fontResolutionState
                    ?: throw ErrorHelper.illegalState("Font resolution state is not set.")
                state.value
                return kotlin.Unit
            }
            2 -> { return tq3.h8(payload as tq3) }
            else -> { return x73.a(payload as x73) }
        }
    }
}
