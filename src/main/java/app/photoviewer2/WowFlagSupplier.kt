package app.photoviewer2

import y.w1_2

class WowFlagSupplier(val state: w1_2) : Function0<Any?> {
    /**
     * Each invocation calls state.f() again; no result is stored.
     */
    override fun invoke(): Any? = state.f()
}
