/*
 * A shared no-op function object for callbacks that must do nothing.
 */
package payment.cardform

object EmptyListener : () -> Unit {
    override fun invoke() {}
}
