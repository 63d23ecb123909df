/*
 * Function object with two actions chosen by kind. Kind 0 removes the test at the given position
 * from a TestsFragment's adapter and reports that single removal. Any other kind takes payload as
 * text and makes two calls on arg, the second with that text.
 */
package fragment.tests

import app.util3.e0_2
import app.util3.i0_2
import app.util3.j_2
import app.util3.l0_2

class RemoveTestLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> run {
                with(payload as TestsFragment) {
                    val position = arg as Int?
                    if (position != null) {
                        with(mAdapter) {
                            // A null or out-of-range position, such as -1 or tests.size, is
                            // ignored instead of throwing.
                            if (position >= 0 && position < this.tests.size) {
                                this.tests.removeAt(position)
                                notifyItemRemoved(position)
                            }
                        }
                    }
                    Unit
                }
            }
            else -> run {
                val text = payload as String
                with(arg as l0_2) {
                    a(e0_2.k_3, j_2(1))
                    i0_2.h(this, text)
                    Unit
                }
            }
        }
    }
}
