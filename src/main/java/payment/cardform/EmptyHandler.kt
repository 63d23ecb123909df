/*
 * A shared no-op function object for callbacks that must do nothing.
 */
package payment.cardform

object EmptyHandler : () -> Unit {
    override fun invoke() {}
}
