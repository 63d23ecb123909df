package app.restorepassword2

import app.util3.i0_2
import app.util3.l0_2
import yads.ee2

// Kind 0 sets a semantics property on the receiver; any other kind delegates to ee2.
internal class SemanticsWrapper(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 needs an l0_2 value, and any other value throws ClassCastException.
                val semantics = value as l0_2
                i0_2.e(semantics, h2.r_2.a_2.a)
                // Unit matches the Any? result type.
                Unit
            }
            else -> ee2.a(value)
        }
}
