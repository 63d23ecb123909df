/*
 * Fills a lazy list with one row per card in the state, each keyed by card id, and then adds a
 * single add-card row at the end.
 */
package app.billing.refill

import androidx.compose.foundation.lazy.LazyListScope
import app.clouds.cards.CloudsCardAction
import app.clouds.cards.CloudsCardListState

class PaymentCardListContent(
    val state: CloudsCardListState,
    val onSelect: (CloudsCardAction) -> Unit,
    val isSelectable: Boolean,
    val isEnabled: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope): Unit = scope.run {
        val cards = state.cards

        // Keys come from card ids, so ids must be unique within the list, because Compose rejects
        // duplicate keys.
        items(
            count = cards.size,
            key = IndexedItemMapper(PaymentCardIdMapper(), cards),
            contentType = ItemTypeProvider(cards),
            itemContent = PaymentCardItemContent(cards, state, onSelect,  isSelectable)
        )

        item(content = PaymentCardItem(onSelect, isSelectable, isEnabled))
    }
}
