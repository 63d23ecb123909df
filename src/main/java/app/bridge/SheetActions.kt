package app.bridge

import app.dialogs.ActionDialogFragment
import kotlin.jvm.functions.Function0

import yads.tq3

/**
 * [kind] selects behaviour:
 *  - 0, 1: forward to tq3
 *  - otherwise: navigates from the dialog's activity and dismisses the dialog
 */
class SheetActions(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return tq3.P2(target as tq3?)
            1 -> return tq3.P4(target as tq3?)
            else -> {
                val dialog = target as ActionDialogFragment
                // Navigation comes before dismiss because requireActivity throws once the dialog
                // is no longer attached to an activity.
                dialog.navigator().navigate(dialog.requireActivity(), false)
                dialog.dismiss()
                return Unit
            }
        }
    }
}
