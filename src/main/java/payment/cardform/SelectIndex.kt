/*
 * Reports a fixed list index to the state's selection callback and ignores the card passed in.
 */
package payment.cardform

import app.checkout.CardMethod

internal class SelectIndex(
    private val state: CardListPresenter.CardListState,
    private val index: Int,
) : (CardMethod) -> Unit {
    override fun invoke(it: CardMethod) {
        state.onCardSelected(index)
    }
}
