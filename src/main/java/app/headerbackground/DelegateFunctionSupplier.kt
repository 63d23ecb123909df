/*
 * Returns the result of calling f on the wrapped w1_2.
 */
package app.headerbackground

import y.w1_2

internal class DelegateFunctionSupplier(private val state: w1_2) : () -> Any? {
    override fun invoke(): Any? = state.f()
}
