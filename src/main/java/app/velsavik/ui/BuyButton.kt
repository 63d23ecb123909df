/*
 * Renders the purchase button, choosing its label from connection state, an active order and the
 * price, and showing a coin icon only beside a positive starting price.
 */
package app.velsavik.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton
import mint.dating.R

@Composable
internal fun BuyButton(
    enabled: Boolean,
    orderPrice: Int,
    modifier: Modifier,
    isActive: Boolean = false,
    onClick: () -> Unit,
) {
    // The order of the branches decides the label: being offline beats an active order, which
    // beats a price. For example, enabled with isActive true and orderPrice 50 gives the prolong
    // label.
    val text = when {
        !enabled -> stringResource(R.string.no_internet_connection_message)
        isActive -> stringResource(R.string.profile_day_configuration_buy_button_prolong)
        orderPrice > 0 -> stringResource(R.string.profile_day_configuration_buy_button_start, orderPrice)
        else -> stringResource(R.string.billing_refill_mobile_buy)
    }
    StyledButton(
        modifier = modifier,
        text = text,
        size = ButtonSize.XL,
        leadingIcon = if (enabled && !isActive && orderPrice > 0) {
            // This condition matches the third label branch, so the coin shows exactly when the
            // priced start label does.
            painterResource(R.drawable.pic_coin)
        } else {
            null
        },
        onClick = onClick,
    )
}
