/*
 * Runs one of two branches fixed at construction: kind 0 uses its arguments as a composer and Int
 * flags, and any other kind only casts them to String and Boolean.
 */
package app.settings

import en.n_2
import app.sheet.q3_2
import mint.dating.R
import app.ui.resources.c_2
import androidx.compose.runtime.o_2

// Holds two lambdas; kind selects which one runs
class ComposeLambda(val kind: Int) : n_2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as o_2
                val changed = o1 as Int
                // For example, changed = 6 passes 0 and false, since 6 and 3 is 2.
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    q3_2.a(c_2.a(R.drawable.ic_arrow_drop_down_20dp, 0, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.P()
                }
                return Unit
            }
            else -> {
                o as String
                o1 as Boolean
                return Unit
            }
        }
    }
}
