/*
 * Holds the card list state and a mutable CardItem used as a plain field holder that a binder can
 * fill.
 */
package payment.cardform

import app.checkout.CardMethod
import payment.views.CardItem

internal class CardListPresenter(
    private val binder: CardListBinder,
) {
    class CardListState(
        val cards: List<CardMethod>,
        selectedIndex: Int,
        val onCardSelected: (Int) -> Unit,
        val onAddCard: () -> Unit,
    )

    /**
     * Reading a lateinit field before a binder assigns it throws, and refresh does nothing.
     */
    internal class MutableCardItem : CardItem {
        override var loading: Boolean = false
        override lateinit var title: String
        override lateinit var subtitle: String
        override lateinit var accessoryType: CardItem.AccessoryType
        override var image: Int? = null
        override lateinit var onClick: () -> Unit
        override fun refresh() {}
    }
}
