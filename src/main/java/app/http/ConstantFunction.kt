/*
 * A function that ignores its Unit argument and returns the value given at construction.
 */
package app.http

class ConstantFunction(
    private val value: Any?,
) : (Unit) -> Any? {

    override fun invoke(unit: Unit): Any? = value
}
