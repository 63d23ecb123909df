/*
 * Returns a value or runs a side effect chosen by kind, casting target to the type each branch
 * needs. Kind 0 gives a new input connection on the host's view. Kind 1 opens the store from a
 * dialog and then closes the dialog. Kind 4 runs the target function and returns Unit.
 */
package app.actions

import android.view.inputmethod.BaseInputConnection
import app.dialog.WhatsNewDialog
import app.actions.s3_2
import yads.za2

/**
 * Shared no-argument callback; [kind] selects which action runs on [target].
 */
class SwitchedSupplier(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val host = target as s3_2
                // Passing false creates the connection with fullEditor set to false.
                return BaseInputConnection(host.a, false)
            }
            1 -> {
                val dialog = target as WhatsNewDialog
                dialog.navigator.openStore(dialog.requireActivity())
                // The dialog is dismissed only after the store has been opened with its activity.
                dialog.dismiss()
                return Unit
            }
            2 -> {
                val source = target as mq.f_2
                return oq.c1_2.a(source, source.j)
            }
            3 -> return (target as nt.a_2).u
            4 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            else -> return za2.c(target as za2)
        }
    }
}
