/*
 * Acts on a fragment chosen by kind. Kind 0 treats it as a ConfirmDialog, opens VIP and dismisses
 * it; any other kind calls popOrFinish on a PaymentScreen.
 */
package app.dialog

import androidx.fragment.app.Fragment
import writeme.PaymentScreen

class DialogDismissAction(private val target: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val dialog = target as ConfirmDialog
                dialog.getTransitionManager().openVip(dialog.requireActivity(), false)
                dialog.dismiss()
            }
            else -> {
                val screen = target as PaymentScreen
                screen.popOrFinish()
            }
        }
    }
}
