/*
 * A function that ignores its argument and does nothing, shared as one instance.
 */
package app.http

class UnitFunction : (Any?) -> Unit {

    override fun invoke(value: Any?) {
    }

    companion object {
        val instance: UnitFunction = UnitFunction()
    }
}
