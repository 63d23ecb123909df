/*
 * Draws one card row of the lazy list. It takes the card at the given index, marks it selected
 * when its id matches the state's selected id, and builds two callbacks that forward actions to
 * onEvent.
 */
package app.billing.refill

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.clouds.cards.CloudsCardAction
import app.clouds.cards.CloudsCardListState
import payment.form.PaymentCardItem as PaymentCardViewItem
import ru.dalmenix.search2.common.PaymentCardData
class PaymentCardItemContent(
    val cards: List<PaymentCardData>,
    val state: CloudsCardListState,
    val onEvent: (CloudsCardAction) -> Unit,
    val isEditable: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int): Unit = scope.run {
        // The index stays within 0 until cards.size because PaymentCardListContent registers
        // exactly cards.size items.
        val card = cards[index]
        // Selection is matched by id, not by position, so it stays with the same card if the list
        // order changes.
        val isSelected = state.selectedCardId == card.id

        // A click on the card emits CardSelected and its remove button emits RemoveClicked; new
        // callback objects are built on each composition.
        PaymentCardViewItem(
            data = card,
            selected = isSelected,
            onSelect = DeleteCardClick(this@PaymentCardItemContent.onEvent, card),
            onRemove = EditCardClick(this@PaymentCardItemContent.onEvent, card),
            enabled = isEditable,
        )
    }
}
