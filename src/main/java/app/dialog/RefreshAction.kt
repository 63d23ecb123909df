/*
 * Acts by kind. Kind 0 opens VIP and dismisses a ConfirmDialog, and kind 1 clears a
 * LoadingController's loading flag; both return Unit. Other kinds return the current state only
 * when it is REFRESH, and null otherwise.
 */
package app.dialog

import loading.LoadingController

class RefreshAction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = target as ConfirmDialog
                dialog.getTransitionManager().openVip(dialog.requireActivity(), false)
                dialog.dismiss()
                return Unit
            }
            1 -> {
                (target as LoadingController).loading.setValue(false)
                return Unit
            }
            else -> {
                // This cast throws ClassCastException if J returns a non-null value of another
                // type.
                val state = sm.t_2.J((target as y6.l1_2).c.a.a.b()) as y6.q1_2?
                if (state != null && state is y6.q1_2.b_2) {
                    if (state.a == y6.i1_2.REFRESH) {
                        return state
                    }
                }
                return null
            }
        }
    }
}
