/*
 * Draws the trailing add-card button of a lazy list, and a click on it sends AddCardClicked
 * through onRemove.
 */
package app.billing.refill

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.clouds.cards.CloudsCardAction

class PaymentCardItem(
    val onRemove: (CloudsCardAction) -> Unit,
    val showHeader: Boolean,
    val isSelected: Boolean,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope): Unit = addCardButton(
        isEnabled = showHeader,
        isSelected = isSelected,
        onClick = { onRemove(CloudsCardAction.AddCardClicked) },
    )
}
