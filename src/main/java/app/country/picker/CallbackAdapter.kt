/*
 * Implements a one-argument function that picks one of five branches by kind and casts both target
 * and the argument to the types that branch expects, so a kind paired with a target or argument of
 * another type fails with ClassCastException.
 */
package app.country.picker

import app.scroll.p3_2
import f3.x1_2
import kotlin.Unit
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.w1_2

/**
 * Single-argument callback whose behaviour is chosen by [kind] and which works on [target].
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // The cast only checks that the argument is a Boolean; its value is not used.
            arg as Boolean
            (target as Function0<*>).invoke()
            Unit
        }

        1 -> {
            val state = target as p3_2
            val offset = arg as m2.d_2
            m2.d_2(state.c(state.k, offset.a, state.j))
        }

        2 -> {
            @Suppress("UNCHECKED_CAST")
            (target as d2_2<Boolean>).value = arg as Boolean
            Unit
        }

        3 -> {
            (arg as x1_2.a_2).j(target as x1_2, 0, 0, 0.0f)
            Unit
        }

        else -> (target as s1.j_2).F0(s1.c_2.a((arg as w1_2).e))
    }
}
