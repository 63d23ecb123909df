/*
 * Wraps state so its f() can be passed as a () -> Any?.
 */
package app.ui.textfield

class ValueProviderFunction(
    private val state: y.w1_2,
) : () -> Any? {
    override fun invoke(): Any? = state.f()
}
