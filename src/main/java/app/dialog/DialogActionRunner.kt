/*
 * Runs an action chosen by kind, casting target to the type that kind needs. Kind 0 opens VIP and
 * dismisses a ConfirmDialog, and kind 1 sends PayClicked to a PaymentScreen's view model. Other
 * kinds remove a callback and then call source.c.b.a().
 */
package app.dialog

import writeme.PaymentScreen
import jw.ServiceWriteMeStateUi

class DialogActionRunner(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val dialog = target as ConfirmDialog
                dialog.getTransitionManager().openVip(dialog.requireActivity(), false)
                dialog.dismiss()
            }
            1 -> {
                val screen = target as PaymentScreen
                screen.getViewModel().onEvent(ServiceWriteMeStateUi.ServiceWriteMeEvent.PayClicked)
            }
            else -> {
                val source = target as y6.c1_2
                val holder = source.c
                val callback = y6.`c1_2$b`(source)
                val registry = holder.b
                // The removal from registry.d happens while holding registry.c's monitor.
                synchronized(registry.c) {
                    registry.d.remove(callback)
                }
                source.c.b.a()
            }
        }
    }
}
