package app.bridge

import app.dialogs.HeaderDialogFragment
import kotlin.jvm.functions.Function0

import yads.tq3

/**
 * [kind] selects behaviour:
 *  - 0, 1: forward to tq3
 *  - otherwise: returns the dialog's HEADER_ARG argument
 */
class HeaderArgProvider(
    val kind: Int,
    val fragment: Any,
) : Function0<Any?> {

    /**
     * For kinds other than 0 and 1, HEADER_ARG must be set: requireArguments or the !! throws if
     * it is missing.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return tq3.i3(this.fragment as tq3?)
            1 -> return tq3.ca(this.fragment as tq3?)
            else -> return (this.fragment as HeaderDialogFragment).requireArguments().getString("HEADER_ARG")!!
        }
    }
}
