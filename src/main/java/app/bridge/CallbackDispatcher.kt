package app.bridge

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import yads.l20_2
import yads.m20_2

/**
 * [kind] selects behaviour:
 *  - 0: forwards to m20_2.a
 *  - otherwise: invokes the given Function0
 */
class CallbackDispatcher(
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 0 expects an l20_2 argument; any other kind requires a Function0 and throws
     * ClassCastException otherwise.
     */
    override fun invoke(p: Any?): Any? {
        when (this.kind) {
            0 -> return m20_2.a(p as l20_2?)
            else -> {
                val callback = p as Function0<*>
                callback.invoke()
                return Unit
            }
        }
    }
}
