/*
 * Holds three callbacks chosen by switchField: 0 ignores its argument and returns Unit, 1 sets
 * values on a y0_2.b_2, and any other value forwards an i1_2 to its e target. CountryDropdownBox
 * uses case 0 as the text field's change handler.
 */
package app.country.picker

import app.sheet.q6_2
import y.i1_2
import y.j2_2
import y.y0_2

class CompositeLambda(val switchField: Int) : Function1<Any?, Any?> {
    override fun invoke(p1 : Any?) : Any? {
        when (switchField) {
            0 -> {
                return Unit
            }
            1 -> {
                val config = p1 as y0_2.b_2
                config.a = 1800
                config.a(1000, 0.0f).b = q6_2.f
                config.a(1567, 1.0f)
                return Unit
            }
            else -> {
                // A null e makes this branch return Unit without calling anything.
                val node = p1 as i1_2
                val target = node.e
                if (target != null) {
                    target.d(node, j2_2.a, null)
                }
                return Unit
            }
        }
    }
}
