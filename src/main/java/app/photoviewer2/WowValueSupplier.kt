package app.photoviewer2

import y.w1_2

class WowValueSupplier(val state: w1_2) : Function0<Any?> {
    /**
     * Evaluates state.d.value afresh on each call rather than holding a copy.
     */
    override fun invoke(): Any? = state.d.value
}
