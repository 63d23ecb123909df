/*
 * Shared constant lambdas: identity, always-true, always-null and do-nothing callbacks taking one,
 * two or three arguments.
 */
package app.ui.support

object Lambdas {
    val identityFunction: (Any?) -> Any? = { it }

    val trueFunction: (Any?) -> Boolean = { true }

    val nullFunction: (Any?) -> Any? = { null }

    val unitFunction: (Any?) -> Unit = { }

    val unitFunction2: (Any?, Any?) -> Unit = { _, _ -> }

    val unitFunction3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
