/*
 * Kind 0 applies p3.i0_2.g with h2.s_2.a_2.c and returns Unit, and any other kind returns zq3.a's
 * result for a pq.f_2 argument.
 */
package app.restorepassword2

import yads.zq3

class SwitchingMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p3.i0_2.g(p1 as p3.l0_2, h2.s_2.a_2.c)
            Unit
        }
        else -> zq3.a(p1 as pq.f_2)
    }
}
