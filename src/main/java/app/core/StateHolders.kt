/*
 * Returns app.ui.util.T0(stateKey) when c.l().o is true, otherwise null; stateKey is created once
 * from ValueSupplier(0).
 */
package app.core

import g3.f_2
import g3.h_2

object StateHolders {

    @JvmField
    val stateKey = h_2<StateHolder>(ValueSupplier(0))

    @JvmStatic
    fun getCurrentState(c: f_2): StateHolder? {
        if (c.l().o) {
            return app.ui.util.T0(stateKey)
        } else {
            return null
        }
    }

}
