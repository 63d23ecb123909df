/*
 * Runs the action its type code selects, casting payload to what that branch needs: 0 opens the
 * owner's VIP profile, 1 returns the widest layout width, 2 demands the font resolution state, 3
 * returns tq3.n, and any other code passes AddPhoto to a callback.
 */
package app.menubar

import errors.ErrorHelper
import text.FontStateHolder
import textlayout.TextMeasureGroup
import app.userprofile.ProfileActionsFragment
import yads.tq3

// Several unrelated actions share this class; type picks the one to run.
public final class MenuActionLambda(private val type: Int, private val payload: Any) : () -> Any? {
    @Override
    public override fun invoke(): Any? {
        when (type) {
            0 -> { (payload as MenuBarFragment).run { getTransitionManager().openOwnProfileVip(requireActivity()) }; return kotlin.Unit }
            1 -> { return (payload as TextMeasureGroup).run {
                // Items with widths 120f and 80f give 120f; no items give 0f.
                items.maxByOrNull { it.metrics.layout.maxWidth }?.metrics?.layout?.maxWidth ?: 0f
            } }
            2 -> {
                val state = (payload as FontStateHolder).fontResolutionState
                    ?: throw ErrorHelper.illegalState("Font resolution state is not set.")
                state.value
                return kotlin.Unit
            }
            3 -> { return tq3.n(payload as tq3) }
            else -> { return (payload as ((ProfileActionsFragment.Action)->kotlin.Unit)).run { invoke(ProfileActionsFragment.Action.AddPhoto) } }
        }
    }
}
