/*
 * Reads d.value from the wrapped w1_2 on each call.
 */
package app.headerbackground

import y.w1_2

internal class StateValueSupplier(private val state: w1_2) : () -> Any? {
    override fun invoke(): Any? = state.d.value
}
