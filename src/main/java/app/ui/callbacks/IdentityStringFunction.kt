/*
 * A string function that returns its argument exactly as given.
 */
package app.ui.callbacks

object IdentityStringFunction : (String) -> String {
    override fun invoke(value: String): String = value
}
