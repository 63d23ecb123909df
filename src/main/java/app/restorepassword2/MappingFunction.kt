/*
 * Picks a transform by kind: 0 applies p3.i0_2.e and returns Unit, 1 maps a String through f81.a,
 * and any other kind returns ni1.c's result.
 */
package app.restorepassword2

import yads.f81
import yads.ni1

class MappingFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            p3.i0_2.e(arg as p3.l0_2, h2.r_2.a_2.a)
            Unit
        }
        1 -> f81.a(arg as String)
        else -> ni1.c(arg)
    }
}
