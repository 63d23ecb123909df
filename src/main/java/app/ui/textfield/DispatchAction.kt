/*
 * Kind 0 passes the payload state's numeric value, as a Float, to the received layer's D; any
 * other kind ignores the argument and runs the payload as a no-argument function.
 */
package app.ui.textfield

class DispatchAction(
    val kind: Int,
    val payload: Any?
) : Function1<Any?, Any?> {
    override fun invoke(playStore: Any?): Any? {
        when (kind) {
            0 -> {
                val alpha = payload as p1.r4_2<*>
                val layer = playStore as n2.v1_2
                layer.D((alpha.value as Number).toFloat())
                return Unit
            }
            else -> {
                val action = payload as Function0<*>
                action.invoke()
                return Unit
            }
        }
    }
}
