/*
 * Kind 0 stores e00.h_2.b of the received coordinates in the payload target's b; any other kind
 * hands the received Long to the payload callback.
 */
package app.ui.textfield

class DispatchCallback(
    val kind: Int,
    val payload: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(offset: Any?): Any? {
        when (kind) {
            0 -> {
                val target = payload as h2.o_2
                val coordinates = offset as f3.z_2
                target.b = e00.h_2.b(coordinates, true)
                return Unit
            }
            else -> {
                val callback = payload as Function1<Any?, Any?>?
                val millis = offset as Long
                // A null callback leaves the value unused.
                callback?.invoke(millis)
                return Unit
            }
        }
    }
}
