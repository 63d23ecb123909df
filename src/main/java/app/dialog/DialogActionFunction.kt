/*
 * Kind 0 opens the VIP screen from a ConfirmDialog and then dismisses it; any other kind calls the
 * target's m(true).
 */
package app.dialog

class DialogActionFunction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            (target as y6.f1_2).m(true)
            return
        }
        val dialog = target as ConfirmDialog
        dialog.getTransitionManager().openVip(dialog.requireActivity(), false)
        dialog.dismiss()
    }
}
