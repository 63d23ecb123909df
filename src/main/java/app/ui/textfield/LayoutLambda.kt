/*
 * Kind 0 passes the captured state's numeric value, as a Float, to scope.D and returns Unit; any
 * other kind wraps the given modifier with a0.o0_2.c and the captured onClick and returns that
 * modifier.
 */
package app.ui.textfield

class LayoutLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = captured as p1.r4_2<*>
                val scope = value as n2.v1_2
                scope.D((state.value as Number).toFloat())
                return Unit
            }
            else -> {
                val onClick = captured as () -> Unit
                val modifier = value as g2.h_2
                return a0.o0_2.c(modifier, false, null, p3.m_2(0), onClick, 11)
            }
        }
    }
}
