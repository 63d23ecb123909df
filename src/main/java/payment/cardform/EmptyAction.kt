/*
 * A shared no-op function object for callbacks that must do nothing.
 */
package payment.cardform

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
