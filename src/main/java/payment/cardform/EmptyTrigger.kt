/*
 * A no-op click action; CardListBinder assigns it to loading items.
 */
package payment.cardform

object EmptyTrigger : () -> Unit {
    override fun invoke() {}
}
