/*
 * Accepts a string only when it is at most 4 characters long.
 */
package app.registration.compose

class ShortInputPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.length <= 4
}
