/*
 * Wraps a read of the held state's d.value as a no-argument function.
 */
package app.photoviewer2

import y.w1_2

class LikeValueSupplier(val state: w1_2) : Function0<Any?> {
    override fun invoke(): Any? = state.d.value
}
