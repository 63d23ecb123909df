/*
 * Wraps a call to f on the held state as a no-argument function.
 */
package app.photoviewer2

import y.w1_2

class PlayingFlagSupplier(val state: w1_2) : Function0<Any?> {
    override fun invoke(): Any? = state.f()
}
