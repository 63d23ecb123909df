/*
 * Zero-argument function that returns the result of calling f on its source.
 */
package app.headerbackground

import y.w1_2

class DerivedResultSupplier(val source: w1_2) : () -> Any? {
    override fun invoke(): Any? = source.f()
}
