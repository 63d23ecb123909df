package app.bridge

import kotlin.jvm.functions.Function1

import yads.zg1

/**
 * [kind] selects behaviour:
 *  - 0: forwards to zg1.a
 *  - otherwise: sets the argument's d flag
 */
class SetFlagAction(
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Other kinds throw ClassCastException unless the argument is a y6.b_2; repeated calls leave d
     * true.
     */
    override fun invoke(a: Any?): Any? {
        when (kind) {
            0 -> return zg1.a(a)
            else -> {
                val state = a as y6.b_2
                state.d = true
                return Unit
            }
        }
    }
}
