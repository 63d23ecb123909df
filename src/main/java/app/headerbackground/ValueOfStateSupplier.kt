/*
 * Zero-argument function returning the current value held in its source's d.
 */
package app.headerbackground

import y.w1_2

class ValueOfStateSupplier(val source: w1_2) : () -> Any? {
    override fun invoke(): Any? = source.d.value
}
